/*
 * Groups a course's video, audio, chapter count and id, all stored as plain strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class LearnInfoBean(val type:String,val video_list:String, val audio_list:String,
                         val chapter_num:String, val course_id:String)
