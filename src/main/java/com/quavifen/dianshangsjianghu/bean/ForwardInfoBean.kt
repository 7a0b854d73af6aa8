/*
 * Holds five immutable strings for one forward or share target; unlike some sibling beans, it is
 * not Serializable.
 */
package com.quavifen.dianshangsjianghu.bean

data class ForwardInfoBean(
    val idea: String,
    val title: String,
    val img_src: String,
    val aims_id: String,
    val share_type: String
)
