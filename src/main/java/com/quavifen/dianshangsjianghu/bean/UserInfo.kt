package com.quavifen.dianshangsjianghu.bean

//会员信息
data class UserInfo(var avatar: String, var moblie: String, val follow_num: String, val followed_num: String, val is_auth: String, val is_vip: String, var nickname: String, val company_name: String, val praised_num: String, var signature: String, val vip_time: String, val wallet: String, val address: String, val member_id: String, var alipay_info: AlipayInfo, val oneself: String, var is_attention: String)
