/*
 * A single flat record holding every field any list entry here may carry (text, media lists,
 * prices, job details, forwarded content), mostly as strings. It implements MultiItemEntity so a
 * multi-type adapter can ask each item for its view type and pick a layout.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The var fields (isColl, typeId, textstate, is_like, like_num, make_top) can be changed after
 * parsing, for example when a like or pin is toggled.
 */
data class HomePageInfos2(
    val is_auth: String,
    var isColl: Boolean,
    var typeId: Int,
    val title: String,
    val content: String,
    val img_list: List<Imgs>,
    val video_list: List<Imgs>,
    val number: String,
    var textstate: Int,
    val share_num: String,
    val comment_num: String,
    var is_like: String,
    val is_show: String,
    var like_num: String,
    val nickname: String,
    val avatar: String,
    val video_list_info: videoListInfo,
    val belong: String,
    val cover: String,
    val original_price: String,
    val price: String,
    val user_num: String,
    val chapter_num: String,
    val type: String,
    val buy_num: String,
    val ids: String,
    val remarks: String,
    val type_name: String,
    val id: String,
    val createtime: String,
    val column: String,
    var make_top: String,
    val city: String,
    val education: String,
    val work_exp: String,
    val job_posts: String,
    val salary: String,
    val company_benefits: List<String>,
    val company_name: String,
    val actual_name: String,
    val project_Introd: String,
    val service_id: String,
    val service_type: String,
    val articles_id: String,
    val course_id: String,
    val problem_id: String,
    val reply_id: String,
    val job_id: String,
    val play_num: String,
    val forward_info: ForwardInfoBean,
    val father_id: String,
    val video_cover: String,
    val oneself: String
) : MultiItemEntity {
    /**
     * The view type comes only from the mutable typeId, not from the type string field.
     */
    override fun getItemType(): Int {
        return typeId
    }
}
