/*
 * Immutable record of display fields: the comment, share and like counts are kept as String, and
 * the follow state mixes a Boolean flag with an Int flag.
 */
package com.quavifen.dianshangsjianghu.bean

data class HomeInfoBean(
    val title: String,
    val name: String,
    val time: String,
    val commentNum: String,
    val shareNum: String,
    val likeNum: String,
    val isFollow: Boolean,
    val isCanFollow: Int,

    val isAdvert: Boolean,
    val onePicState: Int,
    val picsList: List<String>,
    val isMy: Boolean,
    val isTop: Boolean
)
