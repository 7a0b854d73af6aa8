/*
 * Groups profit entries, one picInfo value and a list of Tip items.
 */
package com.quavifen.dianshangsjianghu.bean

data class MemberProfit(
    val info: List<ProfitInfo>,
    val pic_info: picInfo,
    val tip: List<Tip>
)
