/*
 * Has the same shape as ReviewInfoBean, with Info3 in both fields.
 */
package com.quavifen.dianshangsjianghu.bean

data class ReviewInfoBean2(val review_data: List<Info3>, val review_info: Info3)
