/*
 * Holds one list entry for a multi-type list adapter, which reads getItemType to pick the row
 * layout. The favorite, like and textstate fields are var, so they can be updated in place.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Info(
    val is_auth: String,
    var is_favorites: String,
    val avatar: String,
    val content: String,
    val createtime: String,
    val id: String,
    val number: String,
    val member_id: String,
    var like_num: String,
    val nickname: String,
    val reply_num: String,
    val comment_num: String,
    var user_like: String,
    var is_like: String,
    val at_member: String,
    val at_member_id: String,
    val is_member: String,

    val like_info: String,
    val like_info_avatar: InfoAvatar,

    val img_list: List<Imgs>,
    val title: String,
    var textstate: Int,
    val fieldType: Int = 0

    ) : MultiItemEntity {
    /**
     * Returns fieldType, so every Info built without one shares view type 0.
     */
    override fun getItemType(): Int = fieldType
}
