/*
 * Holds one entry's fields as plain strings, with img_list carrying its Imgs items; instances
 * compare by value as a data class.
 */
package com.quavifen.dianshangsjianghu.bean

data class MessBean(
    val is_auth: String,
    val article_id: String,
    val avatar: String,
    val content: String,
    val createtime: String,
    val nickname: String,
    val title: String,
    val column: String,
    val review_id: String,
    val member_id: String,
    val level: String,
    val img_list: List<Imgs>
)
