/*
 * Holds one feed entry as a single data class, with flags and counts kept as strings and images,
 * video, classes, forward and member data held in nested types.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Equality, hashCode and copy use every constructor property, so changing the var fields is_watch,
 * is_attention, is_like or like_num on an instance also changes its equality and hash.
 */
data class IndexBean(
    var is_watch: String,
    val avatar: String,
    val advert_id: String,
    val comment_num: String,
    val id: String,
    val ids: String,
    val img_list: List<Imgs>,
    val createtime: String,
    val is_advert: String,
    val play_num: String,
    var is_attention: String,
    val article_id: String,
    val content: String,
    val is_top: String,
    val member_id: String,
    var is_like: String,
    var like_num: String,
    val nickname: String,
    val share_num: String,
    val title: String,
    val type: String,
    val type_name: String,
    val video_list: String,
    val video_list_info: videoListInfo,
    val class_info: List<ClassInfo>,
    val is_forward: String,
    val forward_info: ForwardInfoBean,
    val is_auth: String,
    val membe_info: MembeInfo

)
