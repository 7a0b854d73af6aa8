/*
 * Pairs a title with an ordered list of OutInfoBeanInfo entries; neither may be null.
 */
package com.quavifen.dianshangsjianghu.bean

data class OutInfoBean (

    val info:List<OutInfoBeanInfo>,

    val title:String


)
