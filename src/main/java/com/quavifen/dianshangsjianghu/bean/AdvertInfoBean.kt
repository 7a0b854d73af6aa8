/*
 * Groups a list of AdvertInfo entries with a TopImg, arena_coin and wallet.
 */
package com.quavifen.dianshangsjianghu.bean

data class AdvertInfoBean(
    val advert_info: List<AdvertInfo>,
    val top_img: TopImg,
    val arena_coin: String,
    val wallet: String
)
