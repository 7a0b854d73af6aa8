/*
 * Pairs a review_data list of Info records with one separate review_info record.
 */
package com.quavifen.dianshangsjianghu.bean

data class ReviewInfoBean(val review_data: List<Info>, val review_info: Info)
