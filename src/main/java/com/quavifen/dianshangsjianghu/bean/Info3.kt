/*
 * Carries one post entry with its author, like and reply data and images, and reports fieldType as
 * its adapter view type.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Info3(
    val is_auth: String,
    var textstate: Int,
    val avatar: String,
    val content: String,
    val createtime: String,
    val id: String,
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
    val like_info_avatar: List<LikeInfoAvatar?>,
    val img_list: List<Imgs>,
    val title: String,
    val fieldType: Int=0
) : MultiItemEntity {
    /**
     * The multi-item adapter chooses a layout from this value; an entry built without an explicit
     * fieldType returns 0.
     */
    override fun getItemType(): Int {
        return fieldType
    }
}
