/*
 * Immutable data class for one refund entry, where every field, including pay_price and days, is a
 * String.
 */
package com.quavifen.dianshangsjianghu.bean

data class ApplyRefundBean(
    val cover: String,
    val type: String,
    val createtime: String,
    val days: String,
    val pay_price: String,
    val refund_id: String,
    val service_term: String,
    val status: String,
    val title: String
)
