/*
 * Holds one article record for display in a list: author fields, counts, images, forwarded content
 * and per-viewer flags. Most values are strings; the exceptions are the image list, the forward
 * info and the item type. It implements MultiItemEntity so that a multi-type list adapter can pick
 * a row layout from fieldType.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only is_favorites, like_status and is_attention are var, so only those three can be changed in
 * place after construction.
 */
data class ArticleInfo(val is_auth:String,
                       val content:String,
                       val ids:String,
                       val createtime:String,
                       val img_list: List<Imgs>,
                       val is_forward:String,
                       var is_favorites:String,
                       val like_num:String,
                       val nickname:String,
                       val type_name:String,
                       var like_status:String,
                       val is_like:String,
                       val review_num:String,
                       val title:String,
                       val avatar:String,
                       val member_id:String,
                       val type:String,
                       val at_member:String ,
                       val at_member_id:String ,
                       val cover:String,
                       val forward_info: ForwardInfoBean,
                       var is_attention:String,
                       val fieldType: Int = 0) : MultiItemEntity {

    /**
     * Returns fieldType as given. If the caller omits it, the default 0 is returned.
     */
    override fun getItemType(): Int = fieldType
}
