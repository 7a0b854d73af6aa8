/*
 * A member's avatar, nickname, VIP flag and VIP time, all strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class MemberInfo(
    val avatar: String,
    val is_vip: String,
    val nickname: String,
    val vip_time: String
)
