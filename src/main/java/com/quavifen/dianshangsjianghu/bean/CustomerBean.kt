/*
 * Groups six immutable contact strings; the data class supplies equality, hashing and copy.
 */
package com.quavifen.dianshangsjianghu.bean

data class CustomerBean(
    val service_qq: String,
    val service_tel: String,
    val service_wx: String,
    val service_wb: String,
    val service_news: String,
    val service_tiktok: String
)
