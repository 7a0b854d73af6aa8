/*
 * Pairs an avatar value with an is_auth flag, both stored as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class LikeInfoAvatar(val avatar:String,val is_auth:String)
