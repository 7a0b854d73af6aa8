/*
 * Bundles the title, cover, content and URL strings that describe one shared item.
 */
package com.quavifen.dianshangsjianghu.bean

data class ShareBean (

    val title : String,
    val cover : String,
    val content : String,
    val url : String

)
