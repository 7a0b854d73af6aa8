/*
 * Holds one format entry as strings plus a check flag, and is Serializable for Java serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

/**
 * Toggling isCheck changes equals and hashCode, because a data class compares every constructor
 * property.
 */
data class FormatBean(
    val createtime: String,
    val ids: String,
    val name: String,
    val price: String,
    val is_toll: String,
    val title: String,
    val type: String,
    val url: String,
    var isCheck: Boolean,
) : Serializable
