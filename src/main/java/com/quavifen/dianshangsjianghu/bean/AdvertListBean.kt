package com.quavifen.dianshangsjianghu.bean

/**
 * @Description: AdvertList
 */
data class AdvertListBean(
    val article: List<AdvertListInfoBean>,
    val course: List<AdvertListInfoBean>,
    val server: List<AdvertListInfoBean>,
    val small_video: List<AdvertListInfoBean>,
    val small_x_video: List<AdvertListInfoBean>,
    val jiang_hu: List<AdvertListInfoBean>
)
