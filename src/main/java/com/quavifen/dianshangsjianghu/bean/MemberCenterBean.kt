/*
 * Member center state: open flag, end time and card options.
 */
package com.quavifen.dianshangsjianghu.bean

data class MemberCenterBean(
    val id: String,
    val isOpen: Boolean,
    val endTime: String,
    val memberCardList: List<MemberCardList>
)
