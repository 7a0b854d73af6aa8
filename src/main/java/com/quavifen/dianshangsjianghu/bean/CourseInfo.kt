/*
 * Holds one course's detail data as string fields plus an image list, and is Serializable so an
 * instance can be written out whole through Java serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

/**
 * Only is_favorites is a var, so it alone can change after construction; serializing fails unless
 * the list and each Imgs element are themselves Serializable.
 */
data class CourseInfo(
        val title:String,
        val description:String,
        val user_num:String,
        val type:String,
        val Introduction:String,
        val img_list:List<Imgs>,
        val original_price:String,
        val group_price: String,    //团购价格
        val is_original_price_buy: String,   //是否单独购买

        val satisfy: String,                //满意
        val button_status: String,          //课程按钮显示
        val share_discount: String,         //分享领取优惠券
        val discount: String,               //优惠后价格
        val price: String,                  //成团价格
        val is_ball_success: String,        //是否 成团 返回1已成团
        val member_id: String,

        var is_favorites: String,
        val num: String,                    //已团人数
        val is_buy:String

):Serializable
