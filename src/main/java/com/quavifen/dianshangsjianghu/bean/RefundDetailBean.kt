/*
 * Holds one refund record's details, and every scalar field, amounts and times included, is a
 * String, so any arithmetic needs parsing first.
 */
package com.quavifen.dianshangsjianghu.bean

data class RefundDetailBean(
    val status: String,
    val refund_id: String,
    val createtime: String,
    val title: String,
    val cover: String,
    val pay_price: String, //支付金额
    val days: String,  //周期
    val service_term: String,  //期数
    val denial_reason: String, //拒绝原因
    val liaison: String, //联系人
    val reason: String, //退款原因
    val completetime: String,
    val t_amount: String,  //退款金额
    val img_list: MutableList<Imgs>
)
