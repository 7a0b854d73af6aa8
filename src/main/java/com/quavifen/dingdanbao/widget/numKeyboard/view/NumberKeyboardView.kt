/*
 * Builds a numeric keypad as a view: on construction it inflates its layout, fills a list of
 * twelve key maps, and shows them through a NumberKeyboardAdapter in a three-column grid. The key
 * list is created before the adapter so the adapter receives it, and the inflated layout is added
 * as this view's child only after setup. Callers reach the adapter and the same list through the
 * two getters.
 */
package com.quavifen.dingdanbao.widget.numKeyboard.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavifen.dianshangsjianghu.R

class NumberKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var rvKeyboard: RecyclerView

    /**
     * Null until initKeyValueList runs; the null check there keeps it built only once.
     */
    private var keyValueList: MutableList<MutableMap<String, String>>? = null

    private lateinit var adapter: NumberKeyboardAdapter

    init {
        this.init(context)
    }


    private fun init(context: Context) {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_number_keyboard, this, false)
        rvKeyboard = v.findViewById<View>(R.id.rvKeyboard) as RecyclerView
        initKeyValueList()
        initRv(context)
        addView(v)
    }

    private fun initKeyValueList() {
        if (keyValueList == null) {
            keyValueList = arrayListOf() // 12个按键
            // Indexes 0 to 8 hold 1 to 9, index 9 holds ".", index 10 holds "0" and index 11 is
            // empty; the adapter draws positions 9 and 11 as delete and confirm, giving a bottom
            // row of delete, 0, confirm.
            for (i in 1..12) {
                val map = hashMapOf<String,String>()
                when {
                    i < 10 -> map["name"] = i.toString()
                    i == 10 -> map["name"] = "."
                    i == 9->map["name"]=0.toString()
                    i == 11->map["name"]=0.toString()
                    else -> map["name"] = ""
                }
                keyValueList!!.add(map)
            }
        }
    }

    private fun initRv(context: Context) {
        adapter = NumberKeyboardAdapter(keyValueList)
        rvKeyboard.layoutManager = GridLayoutManager(context, 3)
        val build = GridDividerItemDecoration.Builder(context)
            .setShowLastLine(false)
            .setHorizontalSpan(com.chad.library.R.dimen.dp_10)
            .setVerticalSpan(com.chad.library.R.dimen.dp_10)
            .setColor(Color.parseColor("#f2f4f5"))
            .build()
        rvKeyboard.addItemDecoration(build) //添加分隔线
        rvKeyboard.adapter = adapter
    }


    fun getAdapter(): NumberKeyboardAdapter {
        return adapter
    }

    /**
     * Returns the same list the adapter was built with, so its indexes match adapter positions.
     */
    fun getKeyValueList(): List<MutableMap<String, String>>? {
        return keyValueList
    }
}
