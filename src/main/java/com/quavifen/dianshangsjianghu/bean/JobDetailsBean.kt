/*
 * Holds the details of one job posting as plain values, with equals, hashCode and copy generated
 * by the data class.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Only is_favorite can be reassigned after construction, and company_benefits is a MutableList
 * whose items can still change.
 */
data class JobDetailsBean(
    val actual_name: String,
    val address: String,
    val type: String,
    val detail_address: String,
    val is_show: String,
    val ascendancy: String,
    val claim: String,
    val company_benefits: MutableList<String>,
    val company_name: String,
    val cooperation: String,
    val education: String,
    val ids: String,
    var is_favorite: String,
    val job_posts: String,
    val project_Introd: String,
    val salary: String,
    val work_exp: String,
    val title: String,
    val work_skill: String
)
