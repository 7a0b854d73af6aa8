/*
 * Describes one tab; isCheck is the only var, so it alone can change after creation.
 */
package com.quavifen.dianshangsjianghu.bean

data class TabsBean (

    val ids : String,
    val id : String,
    val title : String,
    var isCheck : Boolean
)
