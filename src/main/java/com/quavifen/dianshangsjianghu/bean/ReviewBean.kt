/*
 * Holds one review as immutable text fields, plus an image list and a nested Info record.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Only textstate is declared var, so it alone can change after construction.
 */
data class ReviewBean(
    val avatar: String,
    val content: String,
    val createtime: String,
    val img_list: List<Imgs>,
    val nickname: String,
    val at_member: String,
    val member_id: String,
    val title: String,
    val type: String,
    var textstate: Int,
    val two: String,
    val review_info: Info,
    val father_id: String,
    val article_id: String,
    val is_auth: String
)
