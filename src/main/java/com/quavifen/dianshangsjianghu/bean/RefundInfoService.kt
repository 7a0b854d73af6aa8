/*
 * Describes the refunded service, and its price, term and identifiers all stay Strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class RefundInfoService(
    val title: String,
    val cover: String,
    val service_id: String,
    val service_term: String,
    val order_amount: String,
    val device: String
)
