/*
 * Keeps six immutable string fields; implementing Serializable lets instances pass through Java
 * object serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class TokenBean(
    val token: String,
    val moblie: String,
    val password: String,
    val status: String,
    val rsa_params: String,
    val rsa_third: String
):Serializable
