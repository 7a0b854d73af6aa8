/*
 * One membership card option; isCheck is a mutable selection flag.
 */
package com.quavifen.dianshangsjianghu.bean

data class MemberCardList(
    val name: String,
    val money1: String,
    val money2: String,
    var isCheck : Boolean
)
