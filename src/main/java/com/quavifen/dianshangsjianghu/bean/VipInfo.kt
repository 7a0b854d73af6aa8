/*
 * Holds one VIP option; isCheck is its only mutable field, and month is an Int.
 */
package com.quavifen.dianshangsjianghu.bean

data class VipInfo(
    val convert: String,
    val id: String,
    val money: String,
    val month: Int,
    val title: String,
    var isCheck:Boolean
)
