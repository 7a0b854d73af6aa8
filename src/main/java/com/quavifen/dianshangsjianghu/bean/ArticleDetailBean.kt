/*
 * Bundles article info, its like log and review info into one immutable value.
 */
package com.quavifen.dianshangsjianghu.bean

data class ArticleDetailBean(
    val article_info: ArticleInfo,
    val like_log: List<LikeLog>,
    val review_info: ReviewInfo
)
