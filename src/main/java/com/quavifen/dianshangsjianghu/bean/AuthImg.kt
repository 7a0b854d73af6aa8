package com.quavifen.dianshangsjianghu.bean

/*
* 实体类
* */
data class AuthImg(val url:String,val image_id:String)
