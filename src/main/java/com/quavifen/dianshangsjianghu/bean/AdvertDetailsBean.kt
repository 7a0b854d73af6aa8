/*
 * Holds an advert's cover, title, position, class_id and aims_id, all as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class AdvertDetailsBean(
        val cover : String,
        val title : String,
        val position : String,
        val class_id : String,
    val aims_id : String
)
