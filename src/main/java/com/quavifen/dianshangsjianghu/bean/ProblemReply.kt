/*
 * Holds one reply's author, content, counters and image list, with every scalar field stored as a
 * string.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Only is_attention, like_num and is_like are var, so just these can change after construction.
 */
data class ProblemReply(
    val avatar: String,
    val comment_num: String,
    val is_auth: String,
    val content: String,
    val createtime: String,
    val id: String,
    var is_attention: String,
    val img_list: List<Imgs>,
    var like_num: String,
    val nickname: String,
    val share_num: String,
    val member_id: String,
    var is_like: String
)
