/*
 * Holds one profit record's user, time, obtain and remarks values, all as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class ProfitInfo(
    val is_auth: String,
    val avatar: String,
    val createtime: String,
    val nickname: String,
    val obtain: String,
    val remarks: String
)
