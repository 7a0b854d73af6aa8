/*
 * Holds one advert entry with its images, videos and counts, and as a MultiItemEntity it gives a
 * multi-type adapter the layout choice stored in the mutable typeList.
 */
package com.quavifen.dianshangsjianghu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AdvertListInfoBean(
    val createtime: String,
    val ids: String,
    val img_list: List<Imgs>,
    val title: String,
    val type: String,
    val cover: String,
    val like_num: String,
    val play_num: String,
    val video_list: List<Imgs>,
    var typeList: Int = 1
):MultiItemEntity{
    /**
     * The view type defaults to 1 unless typeList is reassigned.
     */
    override fun getItemType(): Int {
        return typeList
    }
}
