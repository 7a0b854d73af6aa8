/*
 * Carries one list entry's fields, mostly as strings, with like_num and user_like left mutable,
 * and reports fieldType as its item type for a multi-item adapter.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Info2(
    val avatar: String,
    val content: String,
    val createtime: String,
    val id: String,
    val member_id: String,
    var like_num: String,
    val nickname: String,
    val reply_num: String,
    var user_like: String,
    val at_member: String,
    val at_member_id:String,
    val is_member: String,
    val like_info: String,
    val like_info_avatar: List<LikeInfoAvatar>,
    val img_list: String,
    val title: String,

    val fieldType: Int = 0
) : MultiItemEntity {
    /**
     * Entries built without fieldType report type 0.
     */
    override fun getItemType(): Int {
        return fieldType
    }
}
