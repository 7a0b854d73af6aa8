/*
 * Pairs a chapter's title with its contents text, both read-only strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class CourseChapterBean(
    val title: String,
    val contents: String
)
