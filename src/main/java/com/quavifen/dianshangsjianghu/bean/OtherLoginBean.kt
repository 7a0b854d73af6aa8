/*
 * Immutable data class of five strings; equals, hashCode and copy use all five.
 */
package com.quavifen.dianshangsjianghu.bean

data class OtherLoginBean(

    val is_moblie:String,

    val is_password:String,

    val is_qq:String,

    val is_weibo:String,

    val is_weixin:String

)
