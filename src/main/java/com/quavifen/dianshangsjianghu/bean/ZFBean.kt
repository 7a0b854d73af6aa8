package com.quavifen.dianshangsjianghu.bean

/**
 * A payment order: only the part for the chosen pay method is filled, alipay or weixin.
 */
data class ZFBean(
    val alipay: AlipayBean,
    val weixin: WXBean
)
