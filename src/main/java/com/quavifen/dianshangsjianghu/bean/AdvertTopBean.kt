/*
 * Pairs a title with a top value, both kept as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class AdvertTopBean(
    val title: String,
    val top: String
)
