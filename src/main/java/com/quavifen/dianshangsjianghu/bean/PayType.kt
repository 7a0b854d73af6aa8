package com.quavifen.dianshangsjianghu.bean

/**
 * Fields are var, so a payment row can be changed after it is built.
 */
data class PayType (
    var img:Int,   //图片
    var payName:String,  //名称
    var patType:String  //类型
)
