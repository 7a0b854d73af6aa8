/*
 * Immutable data class of three non-null strings; equality compares all three fields.
 */
package com.quavifen.dianshangsjianghu.bean

data class PostImgBean(
    val image_id:String,
    val image_url:String,
    val url:String
)
