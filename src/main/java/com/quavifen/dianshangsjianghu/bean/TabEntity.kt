package com.quavifen.dianshangsjianghu.bean

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A text-only tab for CommonTabLayout: no icons (0).
 */
data class TabEntity(
    val title: String
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
