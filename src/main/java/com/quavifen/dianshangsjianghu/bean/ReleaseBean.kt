/*
 * Holds one published record as an immutable value made of many plain strings, a list of benefit
 * names, a list of Imgs and a nested ForwardInfoBean. Several fields come paired with an id field,
 * such as province and province_id or education and education_id.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Every property is a non-null val in the primary constructor, so each value must be given at
 * creation, and the generated equals, hashCode and copy cover all of them. company_benefits is a
 * list, while company_benefits_id is a single String.
 */
data class ReleaseBean(
    val actual_name: String,
    val area: String,
    val ascendancy: String,
    val at_member_id: String,
    val at_member: String,
    val city: String,
    val claim: String,
    val company_benefits: List<String>,
    val company_name: String,
    val detail_address: String,
    val address: String,
    val content: String,
    val cooperation: String,
    val education: String,
    val id: String,
    val img_list: List<Imgs>,
    val is_anonymity: String,
    val is_show: String,
    val job_posts: String,
    val mobile: String,
    val project_Introd: String,
    val province: String,
    val qq: String,
    val title: String,
    val salary: String,
    val salary_name: String,
    val type: String,
    val type_name: String,
    val video_list: String,
    val video_list_cover: String,
    val video_list_id: String,
    val video_time: String,
    val video_time_id: String,
    val column_title: String,
    val cover: String,
    val column_id: String,
    val weixin : String,
    val work_exp: String,
    val work_skill: String,
    val forward_info: ForwardInfoBean,
    val province_id: String,
    val city_id: String,
    val area_id: String,
    val job_posts_id: String,
    val education_id: String,
    val work_exp_id: String,
    val company_benefits_id: String


)
