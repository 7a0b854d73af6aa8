/*
 * Holds two immutable strings, content and title, with data-class equality and copy.
 */
package com.quavifen.dianshangsjianghu.bean

data class Tip(
    val content: String,
    val title: String
)
