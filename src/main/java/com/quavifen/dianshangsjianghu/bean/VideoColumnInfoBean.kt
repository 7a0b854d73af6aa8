/*
 * Holds one column entry, with every field a String, compared by value as a data class.
 */
package com.quavifen.dianshangsjianghu.bean

data class VideoColumnInfoBean(
    val cover: String,
    val ids: String,
    val id: String,
    val title: String,
    val video_list: String,
    val play_num: String,
    val createtime: String
)
