package com.quavifen.dianshangsjianghu.bean

/**
 * Each payment method is one Int field, so adding a method means adding a field.
 */
data class PayTypeBean(
    var weixin:Int,  //微信
    var alipay:Int,  //支付宝
    var wallet:Int,  //余额
    var arena_coin:Int  //武币

)
