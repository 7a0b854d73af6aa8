/*
 * Holds one string key as an immutable value compared by content.
 */
package com.quavifen.dianshangsjianghu.bean

data class HisBean(val key: String)
