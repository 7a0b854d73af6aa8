/*
 * Holds one evaluation record, with its nested image list and merchant reply, as a Serializable
 * value.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

/**
 * Only textstate is var, so it can change after construction.
 */
data class EvaluationInfoBean(
    val avatar: String,
    val is_auth: String,
    val content: String,
    var textstate: Int,
    val createtime: String,
    val fraction: String,
    val id: String,
    val img_list: List<Imgs>,
    val merchant_reply: MerchantReplyBean,
    val nickname: String,
    val member_id: String
): Serializable
