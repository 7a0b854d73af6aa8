/*
 * Wraps a list of JobInfo entries in one info field.
 */
package com.quavifen.dianshangsjianghu.bean

data class RecruitmentBean(
    val info: List<JobInfo>
)
