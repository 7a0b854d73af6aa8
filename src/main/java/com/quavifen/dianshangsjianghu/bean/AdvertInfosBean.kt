/*
 * Pairs a single AdvertInfo with an AdvertTopBean, unlike AdvertInfoBean's list.
 */
package com.quavifen.dianshangsjianghu.bean

data class AdvertInfosBean(
    val info: AdvertInfo,
    val top: AdvertTopBean
)
