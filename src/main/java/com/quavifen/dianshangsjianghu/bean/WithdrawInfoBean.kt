package com.quavifen.dianshangsjianghu.bean

/**
 * The amount that can be withdrawn and the withdrawal rules text.
 */
data class WithdrawInfoBean(
    val withdraw_money: String,
    val rule: String
)
