/*
 * Carries five button status values, each kept as a raw non-null string.
 */
package com.quavifen.dianshangsjianghu.bean

data class ButtonStatusBean(
val cancel_button: String,
val to_pay: String,
val evaluation: String,
val refund: String,
val buy_again: String
)
