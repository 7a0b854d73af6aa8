/*
 * Holds an Alipay account identifier together with the account holder's name.
 */
package com.quavifen.dianshangsjianghu.bean

data class AlipayInfo(
    val alipay_account: String,
    val alipay_name: String
)
