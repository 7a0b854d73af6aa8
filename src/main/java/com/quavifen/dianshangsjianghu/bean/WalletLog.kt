/*
 * One wallet log entry, with amount, time and status kept as unparsed Strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class WalletLog(
        val amount: String,
        val createtime: String,
        val status: String,
        val note: String
)
