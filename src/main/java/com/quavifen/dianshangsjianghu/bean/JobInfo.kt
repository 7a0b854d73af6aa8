/*
 * Holds one job posting as read-only fields, except the mutable textstate, and reports its type as
 * the row kind for a multi-item list adapter.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class JobInfo(
        val type : Int,
        val city: String,
        val education: String,
        val work_exp: String,
        val job_posts: String,
        val salary: String,
        val createtime : String,
        val company_benefits: List<String>,
        val company_name: String,
        val is_show: String,
        val title: String,
        var textstate : Int,
        val ids : String,
        val actual_name: String,
        val project_Introd : String,
) : MultiItemEntity {
    /**
     * The adapter uses this value to choose a layout, so postings with the same type share one row
     * layout.
     */
    override fun getItemType(): Int =type

}
