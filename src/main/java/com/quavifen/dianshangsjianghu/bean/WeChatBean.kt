/*
 * Serializable holder of seven string fields; every property is a var, so an instance can be
 * changed after it is built and still be written out through Java serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class WeChatBean(var unionid: String,
                      var nickname: String,
                      var photo: String,
                      var openid: String,
                      var sex: String,
                      var phone: String,
                      var code: String
) : Serializable
