/*
 * Holds the detail of one answer as an immutable data class.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Counts and flags such as like_num and is_like are Strings, so callers must parse them as numbers
 * or booleans.
 */
data class AnswerDetailInfo(
    val avatar: String,
    val createtime: String,
    val id: String,
    val img_list: List<Imgs>,
    val is_favorites: String,
    val nickname: String,
    val number: String,
    val title: String,
    val share_num: String,
    val comment_num: String,
    val like_num: String,
    val member_id: String,
    val is_like: String,
)
