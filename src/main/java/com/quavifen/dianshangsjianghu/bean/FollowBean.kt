/*
 * Holds a followed entry's name, id and header as immutable strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class FollowBean(
    val name: String,
    val id: String,
    val header: String,
)
