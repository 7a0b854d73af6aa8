/*
 * Carries a single follow-status value, kept as a string.
 */
package com.quavifen.dianshangsjianghu.bean

data class AttentionBean(
    val is_attention: String
)
