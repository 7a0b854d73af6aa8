/*
 * One entry of an OutInfoBean list: three non-null strings compared by value.
 */
package com.quavifen.dianshangsjianghu.bean

data class OutInfoBeanInfo (

    val contents:String,

    val status:String,

    val title:String


)
