package com.quavifen.dianshangsjianghu.bean

import android.os.CountDownTimer

/**
 * time and mCountDown are var and part of equals and hashCode, so changing either changes
 * equality. A non-null CountDownTimer is needed at construction.
 */
data class OrderBean(
    val chapter_num: String,//章节数
    val cover: String,//封面
    val title: String,//标题
    val createtime: String,//订单时间
    val id: String,
    val order_amount: String,//订单金额
    val pay_amount: String,//付款金额
    val order_id: String,//订单id
    val nickname: String,//昵称
    val avatar: String,//头像
    val order_status: String,//订单状态
    val pay_time: String,//付款时间
    val device: String,//设备类型
    val end_day: String,//结束时间
    val service_term: String,//服务期限
    val task_info: String,//任务内容
    var time: String,//倒计时
    val type: String,
    var mCountDown: CountDownTimer,
    val aims_id: String,
    val button_status: ButtonStatusBean//按钮的显示隐藏状态
)
