/*
 * Holds system configuration values; only withdraw_alipay and withdraw_weixin are var, so they
 * alone can change after construction.
 */
package com.quavifen.dianshangsjianghu.bean

data class SysConfigBean(
    val attest_cost: String,
    val open_alipay: Int,
    val open_weixin: Int,
    val open_wallet: Int,
    var withdraw_alipay: Int,
    var withdraw_weixin: Int,
    val pc_url: String,
    val pc_note: String
)
