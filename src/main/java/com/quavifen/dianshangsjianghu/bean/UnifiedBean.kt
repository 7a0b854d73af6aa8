/*
 * Groups a wallet string with AlipayBean and WXBean objects in one immutable value.
 */
package com.quavifen.dianshangsjianghu.bean

data class UnifiedBean(
    val wallet: String,
    val alipay: AlipayBean,
    val weixin: WXBean
)
