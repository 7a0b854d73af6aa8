/*
 * Records one like entry with the member id, nickname, avatar and is_auth flag as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class LikeLog(val is_auth:String,val member_id:String,
                   val avatar:String,val nickname:String)
