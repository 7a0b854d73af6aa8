/*
 * Immutable holder of three strings: an image URL, a link URL and jumps.
 */
package com.quavifen.dianshangsjianghu.bean

data class TopImg(
    val link_url: String,
    val jumps: String,
    val img_url: String
)
