/*
 * Wraps a single list of MembeInfo2 entries under the field name membe_info.
 */
package com.quavifen.dianshangsjianghu.bean

data class IndexAttentionBean(
    val membe_info:  List<MembeInfo2>
)
