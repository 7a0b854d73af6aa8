/*
 * Wraps a single payment string, the only field this type carries.
 */
package com.quavifen.dianshangsjianghu.bean

data class AlipayBean(
    val payment: String
)
