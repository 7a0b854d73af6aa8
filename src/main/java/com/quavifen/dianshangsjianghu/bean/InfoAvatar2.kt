/*
 * Wraps avatar values as a plain list of strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class InfoAvatar2(
    val avatar: List<String>
)
