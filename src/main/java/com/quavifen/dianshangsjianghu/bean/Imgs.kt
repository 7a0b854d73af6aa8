/*
 * Image record whose size and address stay as strings; it implements Serializable, so Java object
 * serialization can write it.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class Imgs(
    val image_id: String,
    val s_height: String, //图片高度
    val s_url: String,//图片具体地址
    val s_width: String,   //图片宽度
    val show_type: String
):Serializable
