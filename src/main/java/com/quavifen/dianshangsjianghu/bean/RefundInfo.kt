/*
 * Groups the refund amount, prompt text and deadline with the nested service.
 */
package com.quavifen.dianshangsjianghu.bean

data class RefundInfo(
    val end_day: String,  //投放时间期限
    val t_amount: String,  //退款金额
    val prompt: String,  //退款说明
    val service: RefundInfoService
)
