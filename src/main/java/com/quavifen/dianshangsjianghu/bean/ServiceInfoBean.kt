/*
 * Groups a rating, recommended services and one ServerInfoBean into a single Serializable object.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class ServiceInfoBean(
    val rating: RatingBean,
    val recommend: List<ServiceListBean>,
    val server_info: ServerInfoBean
) : Serializable
