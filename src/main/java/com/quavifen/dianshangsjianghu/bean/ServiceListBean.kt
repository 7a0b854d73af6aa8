/*
 * Holds one service listing's fields, all as strings, and is Serializable so it can go through
 * Java serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class ServiceListBean (

    val title : String,
    val service_type : String,
    val price : String,
    val cover : String,
    val service_id : String,
    val lv : String,
    val is_advert : String,
    val advert_id : String
):Serializable
