/*
 * Holds three read-only contact strings whose names all share a contact_ prefix.
 */
package com.quavifen.dianshangsjianghu.bean

data class ContactTypeBean(
    val contact_qq: String,
    val contact_weixin: String,
    val contact_mobile: String
)
