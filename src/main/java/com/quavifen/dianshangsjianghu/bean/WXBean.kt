/*
 * Immutable group of seven string values that travel together as one object.
 */
package com.quavifen.dianshangsjianghu.bean

data class WXBean(
        val prepayid: String,
        val appid: String,
        val partnerid: String,
        val `package`: String,
        val noncestr: String,
        val timestamp: String,
        val sign: String
)
