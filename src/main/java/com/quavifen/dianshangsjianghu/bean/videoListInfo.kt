/*
 * Carries one video entry's cover, width, height, time and URL, all kept as strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class videoListInfo (val video_list_cover : String,
                          val video_w:String,
                          val video_h:String,
                          val video_time:String,
                          val url:String
)
