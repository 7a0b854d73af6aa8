package com.quavifen.dianshangsjianghu.bean

/**
 * is_attention and bs are var so a follow toggle can update this item in place.
 */
data class MembeInfo2(
    val avatar: String, //图像
    val nickname: String, //昵称
    val member_id: String, //id
    var is_attention: String, //是否关注 0=否  1=是
    var bs: String,  //关注或取消关注时手机端本地操作UI 1=关注  2=取消关注
    val is_auth: String //1:实名   2：不实名
)
