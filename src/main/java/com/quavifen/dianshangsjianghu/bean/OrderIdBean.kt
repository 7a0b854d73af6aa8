/*
 * Pairs an order_id with its createtime, both kept as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class OrderIdBean(
    val order_id: String,
    val createtime: String
)
