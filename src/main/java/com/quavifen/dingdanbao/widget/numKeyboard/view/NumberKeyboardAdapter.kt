/*
 * Binds the cells of a number keypad, choosing each cell's look from its layout position rather
 * than its data. Position 9 shows the delete icon, position 11 an orange confirm key whose enabled
 * state follows submitFlag, and every other position shows the map's name text. Callers toggle the
 * confirm key through setFlag, which rebinds all items.
 */
package com.quavifen.dingdanbao.widget.numKeyboard.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavifen.dianshangsjianghu.R

class NumberKeyboardAdapter(data: MutableList<MutableMap<String, String>>?) :
    BaseQuickAdapter<MutableMap<String, String>, BaseViewHolder>(R.layout.item_number_keyboard, data) {

    /**
     * Enables the confirm key; stays false until setFlag passes true.
     */
    var submitFlag = false

    public fun setFlag(flag:Boolean) {
        this.submitFlag = flag
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MutableMap<String, String>) {
        val tvKey = helper.getView<TextView>(R.id.tvKey)
        val rlDel = helper.getView<RelativeLayout>(R.id.rlDel)
        val rl = helper.getView<RelativeLayout>(R.id.rl_bg)
        val position = helper.layoutPosition
        // Each branch resets visibility, enabled state and background, since a recycled holder may
        // still carry another key's settings.
        when (position) {
            9// 删除
            -> {
                rlDel.visibility = View.VISIBLE
                tvKey.visibility = View.INVISIBLE
                tvKey.isEnabled = true
                rl.isEnabled = true
                rl.setBackgroundResource(R.drawable.selector_btn_white_radiu_5)
            }
            11
            -> {
                rlDel.visibility = View.INVISIBLE
                rl.setBackgroundResource(R.drawable.selecter_orange_btn_radiu_5)
                tvKey.visibility = View.VISIBLE
                // Text and container are both gated, so the confirm key stays disabled while the
                // flag is false.
                tvKey.isEnabled = submitFlag
                rl.isEnabled = submitFlag
                tvKey.text = "确认"
                tvKey.setTextColor(mContext.resources.getColor(com.allen.library.R.color.white))
            }
            else -> {
                rl.setBackgroundResource(R.drawable.selector_btn_white_radiu_5)
                rlDel.visibility = View.INVISIBLE
                tvKey.visibility = View.VISIBLE
                tvKey.isEnabled = true
                rl.isEnabled = true
                tvKey.text = item["name"]
                tvKey.setTextColor(mContext.resources.getColor(R.color.color_333333))
            }
        }
    }
}
