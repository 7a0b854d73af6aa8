/*
 * Holds one order's confirmation details in mutable properties; every field is a String except
 * pay_type, which nests a PayTypeBean.
 */
package com.quavifen.dianshangsjianghu.bean

data class ConfirmOrderBean(
    var order_id: String,
    var createtime: String,
    var title: String,
    var cover: String,
    var pay_amount: String,
    var service_term: String,
    var zeropay: String,
    var pay_type: PayTypeBean,
    var type: String,
    var arena_coin: String,
    var device: String
)
