/*
 * Bundles course info, a rating, and format and recommendation lists, and is marked
 * java.io.Serializable.
 */
package com.quavifen.dianshangsjianghu.bean

data class CourseDetailBean(
    val course_info: CourseInfo,
    val format: List<FormatBean>,
    val rating: RatingBean,
    val recommend: List<CourseList>
):java.io.Serializable
