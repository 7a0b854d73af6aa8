/*
 * Holds one address record: a changeable id plus read-only title, pid and level.
 */
package com.quavifen.dianshangsjianghu.bean

data class AddressBean(
    var id: Int,
    val title: String,
    val pid: Int,
    val level: Int
)
