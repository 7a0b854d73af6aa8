/*
 * Holds a member's avatar and nickname as two immutable string fields.
 */
package com.quavifen.dianshangsjianghu.bean

data class MembeInfo(
        val avatar:String,
        val nickname:String
        )
