/*
 * Wraps a single RecruitmentBean under the recruitment field.
 */
package com.quavifen.dianshangsjianghu.bean

data class JobBean(
    val recruitment: RecruitmentBean
)
