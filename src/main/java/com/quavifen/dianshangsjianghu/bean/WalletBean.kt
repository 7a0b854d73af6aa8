/*
 * Pairs one wallet summary with its list of log entries.
 */
package com.quavifen.dianshangsjianghu.bean

data class WalletBean(
        val info: WalletInfo,
        val log: List<WalletLog>
)
