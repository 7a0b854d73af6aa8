/*
 * Holds one home feed record as mostly string fields, with nested image, video-info and forward
 * objects. It implements MultiItemEntity and reports typeId as its view type, so a multi-type list
 * adapter can pick a layout for each record.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Most fields are read-only, but isColl, typeId, textstate, is_like, like_num and make_top are
 * vars, so code holding the item can update it in place.
 */
data class HomePageInfos(
    val is_auth: String,
    var isColl: Boolean,
    var typeId: Int,
    val is_show: String,
    val title: String,
    val content: String,
    val img_list: List<Imgs>,
    val video_list: String,
    var textstate: Int,
    val number: String,
    val share_num: String,
    val comment_num: String,
    var is_like: String,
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
     val company_benefits: String,
     val company_name: String,

     val actual_name: String,
     val project_Introd: String,

     val service_id: String,
     val service_type: String,

     val articles_id: String,
     val course_id: String,
     val problem_id: String,
     val reply_id: String,
     val play_num: String,
     val video_cover: String,
     val is_forward: String,
     val forward_info: ForwardInfoBean,
     val father_id: String,
     val oneself: String
        ) : MultiItemEntity {
    /**
     * The view type comes straight from the mutable typeId, so assigning typeId changes the type
     * this item reports afterwards.
     */
    override fun getItemType(): Int {
        return typeId
    }

}
