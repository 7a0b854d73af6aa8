/*
 * Pairs a tab's display title with its controller and type strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class TabTitle (
    val title : String,
    val controller : String,
    val type : String
    )
