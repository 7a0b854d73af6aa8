/*
 * Wraps a list of Imgs entries under the avatar field.
 */
package com.quavifen.dianshangsjianghu.bean

data class InfoAvatar(
    val avatar: List<Imgs>
)
