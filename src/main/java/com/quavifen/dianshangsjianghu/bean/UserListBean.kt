/*
 * Holds one user row for a list, where only status can change after construction.
 */
package com.quavifen.dianshangsjianghu.bean

data class UserListBean(
    val is_auth: String, val avatar: String,
    val member_id: String, val nickname: String, var status: String
)
