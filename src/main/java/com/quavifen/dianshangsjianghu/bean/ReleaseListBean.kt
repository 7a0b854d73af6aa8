package com.quavifen.dianshangsjianghu.bean

//发布的帖子
data class ReleaseListBean(
    val problem_id: String,
    val number: String,
    val title: String,
    val comment_num: String
)
