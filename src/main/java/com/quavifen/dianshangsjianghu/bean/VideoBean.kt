package com.quavifen.dianshangsjianghu.bean

//视频返回数据
data class VideoBean(
    val avatar: String,
    val comment_num: String,
    val id: String,
    val is_auth: String,
    val info: VideoInfosBean,
    var is_attention: String,
    var is_favorites: String,
    var like_status: String,
    val like_num: String,
    val nickname: String,
    val play_num: String,
    val review: ReviewInfo,
    val title: String,
    val like_log: MutableList<LikeLog>,
    val video_list: String,
    val member_id: String,
    val video_cover: String,
    val createtime: String
)
