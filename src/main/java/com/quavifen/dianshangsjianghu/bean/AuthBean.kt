/*
 * Holds a verification record: three AuthImg images, ID number, name, phone, status, type and
 * refuse reason.
 */
package com.quavifen.dianshangsjianghu.bean

data class AuthBean(
    val busin_lice: AuthImg,
    val id_cardf: AuthImg,
    val id_cardz: AuthImg,
    val id_number: String,
    val name: String,
    val phone: String,
    val refuse_reason: String,
    val status: String,
    val type: String
)
