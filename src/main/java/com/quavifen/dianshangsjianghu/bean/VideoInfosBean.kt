/*
 * VideoBean's info field nests this, pairing column_title with mutable VideoColumnInfoBean
 * entries.
 */
package com.quavifen.dianshangsjianghu.bean

data class VideoInfosBean(
    val column_info: MutableList<VideoColumnInfoBean>,
    val column_title: String
)
