/*
 * Immutable pair of an id and a title; data-class equality compares both.
 */
package com.quavifen.dianshangsjianghu.bean

data class ClassInfo(val id:String,val title:String)
