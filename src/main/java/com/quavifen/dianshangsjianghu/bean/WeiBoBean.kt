package com.quavifen.dianshangsjianghu.bean

/**
 * The Weibo user profile used for a Weibo login. gender is "m", "f" or "n"; idstr is the user id
 * as a string.
 */
data class WeiBoBean(
    val screen_name: String,
    val gender: String,
    val profile_image_url: String,
    val idstr: String
)
