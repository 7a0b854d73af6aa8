/*
 * Wraps a single list of Info records in the field info.
 */
package com.quavifen.dianshangsjianghu.bean

data class ReviewInfo(val info: List<Info>)
