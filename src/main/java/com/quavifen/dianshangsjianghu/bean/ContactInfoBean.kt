/*
 * Groups three read-only contact strings, which compare by value as a data class.
 */
package com.quavifen.dianshangsjianghu.bean

data class ContactInfoBean(
    val mobile: String,
    val weixin: String,
    val qq: String
)
