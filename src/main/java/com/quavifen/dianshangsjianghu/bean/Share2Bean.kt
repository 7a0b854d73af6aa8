/*
 * Groups a user's avatar, nickname, invitation code and invite URL with a nested picInfo.
 */
package com.quavifen.dianshangsjianghu.bean

data class Share2Bean (

    val avatar : String,
    val nickname : String,
    val invitation_code : String,
    val invite_url : String,
    val pic_info : picInfo

)
