/*
 * Data holder whose count, time and id fields are all kept as strings rather than numbers.
 */
package com.quavifen.dianshangsjianghu.bean

data class ColumnBean(val cover:String,
                      val id:String,
                      val createtime:String,
                      val video_list:String,
                      val ids:String,
                      val play_volume:String,
                      val video_id:String,
                      val play_num:String,
                      var make_top:String,
                      val title:String,
                        var isColl :Boolean
)
