/*
 * Describes one advert's counts, amounts, creation time, ids, title and url, all stored as
 * strings.
 */
package com.quavifen.dianshangsjianghu.bean

/**
 * Only status is a var, so it alone can change after construction.
 */
data class AdvertInfo(
    val click_num : String,
    val consume_amount : String,
    val createtime : String,
    val ids : String,
    val order_id:String,
    var status:String,
    val day_amount_max:String,
    val click_amount: String,
    val title : String,
    val url : String,
    val class_id : String,
    val position : String
    )
