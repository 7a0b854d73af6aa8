/*
 * Immutable data holder pairing a name with a header, both non-null strings.
 */
package com.quavifen.dianshangsjianghu.bean

data class BlackListBean(
        val name: String,
        val header: String
)
