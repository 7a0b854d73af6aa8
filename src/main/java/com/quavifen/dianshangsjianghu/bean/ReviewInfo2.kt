/*
 * Has the same shape as ReviewInfo, but the info list holds Info2 records.
 */
package com.quavifen.dianshangsjianghu.bean

data class ReviewInfo2(val info: List<Info2>)
