/*
 * Merchant reply text and creation time; Serializable, so Java serialization can write it.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class MerchantReplyBean(val reply_content : String,
                             val reply_createtime: String) : Serializable{
}
