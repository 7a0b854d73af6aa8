/*
 * Wallet summary whose amounts are all Strings, so any arithmetic needs parsing first.
 */
package com.quavifen.dianshangsjianghu.bean

data class WalletInfo(
        val advert_consume: String,
        val frozen_amount: String,
        val arena_coin: String,
        val share_profit: String,
        val total_assets: String,
        val wallet: String
)
