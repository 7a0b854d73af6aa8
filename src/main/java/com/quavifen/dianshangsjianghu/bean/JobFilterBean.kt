/*
 * Groups job filter options as three TabsBean lists: city, claim and salary.
 */
package com.quavifen.dianshangsjianghu.bean

data class JobFilterBean(
    val city: MutableList<TabsBean>,
    val claim: MutableList<TabsBean>,
    val salary: MutableList<TabsBean>
)
