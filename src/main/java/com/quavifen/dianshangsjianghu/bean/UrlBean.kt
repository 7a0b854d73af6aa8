/*
 * Wraps a single url string as an immutable data-class value.
 */
package com.quavifen.dianshangsjianghu.bean

data class UrlBean(
    val url: String
)
