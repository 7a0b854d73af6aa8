/*
 * Immutable holder pairing a single member record with a list of VIP entries.
 */
package com.quavifen.dianshangsjianghu.bean

data class VipInfoBean(
        val member_info: MemberInfo,
        val vip_info: List<VipInfo>
)
