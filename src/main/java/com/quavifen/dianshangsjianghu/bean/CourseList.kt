/*
 * Holds one entry of a course listing, with every field kept as a String.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

/**
 * Equality and hashCode compare all thirteen fields, so two entries with the same course_id but
 * different text count as different.
 */
data class CourseList(
        val is_advert: String,
        val advert_id: String,          //广告链接地址
        val title:String,
        val type: String,
        val cover: String,
        val price: String,
        val user_num: String,
        val original_price: String,
        val chapter_num: String,
        val ids: String,
        val course_id: String,
        val remarks: String,
        val type_name: String
):Serializable
