/*
 * Holds a service's details, with price and flags kept as String, and implements Serializable so
 * instances can go through Java serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

/**
 * Serialization succeeds only if FormatBean and Imgs are serializable too; is_favorites is the
 * only var field.
 */
data class ServerInfoBean(
    val Introduction: String,
    val format: List<FormatBean>,
    val img_list: List<Imgs>,
    var is_favorites: String,
    val price: String,
    val member_id: String,
    val is_buy: String,
    val service_type: String,
    val title: String
) : Serializable
