/*
 * Carries one review's data; counts and flags such as like_num, comment_num and is_like are held
 * as String, not numbers or booleans.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Only like_num and is_like are var, so an existing instance can have those two fields changed in
 * place.
 */
data class ReviewInfoBean3(
    val is_auth: String,
    val avatar: String,
    val content: String,
    val createtime: String,
    val id: String,
    val member_id: String,
    var like_num: String,
    val nickname: String,
    val comment_num: String,
    var is_like: String,
    val at_member: String,
    val at_member_id: String,
    val is_member: String,
    val like_info: String,
    val like_info_avatar: List<LikeInfoAvatar>,
    val img_list: List<Imgs>,
    val title: String,
    val reply_info: List<Info3>
)
