/*
 * Bundles article info, like log and replies, and only reply_info is var, so it can be reassigned
 * after construction.
 */
package com.quavifen.dianshangsjianghu.bean

data class ArticleDetailBean2 (val info: ArticleInfo, val like_log: List<LikeLog>, var reply_info: List<Info>)
