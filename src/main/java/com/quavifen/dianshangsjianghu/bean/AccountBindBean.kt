package com.quavifen.dianshangsjianghu.bean

/**
 * Five non-null String fields; data class equality compares every one of them.
 */
data class AccountBindBean(
    val is_alipay: String,
    val moblie: String,
    val openid: String,
    val qq: String,
    val weibo: String
)
//moblie 绑定手机号
//openid 微信openid
//qq  qq账号
//weibo 微博账号
