package com.quavifen.dianshangsjianghu.bean

/**
 * Flags, size and version are kept as Strings, so callers compare or parse text.
 */
data class UpdateAppBean(
    val version: String,//版本号
    val filesize: String,//文件大小
    val code: String,
    val is_mandatory: String,//是否强制更新
    val update_content: String,//更新内容
    val is_notified: String,//是否需要通知
    val down_url: String//下载地址
)
