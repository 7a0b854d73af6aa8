/*
 * Insets each grid cell through getItemOffsets and then, in onDraw, paints the inset strips around
 * every laid-out child, so the gaps themselves become the divider lines. getItemOffsets splits the
 * column gap among the columns and leaves the last row without a bottom gap unless showLastLine is
 * set. The column count is read from the parent's GridLayoutManager on every call, and any other
 * layout manager counts as one column. Instances come only from Builder, which reads both sizes
 * from dimension resources.
 */
package com.quavifen.dingdanbao.widget.numKeyboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines for a grid: verticalSpan wide between columns, horizontalSpan high between rows,
 * drawn in one colour; below the last row only when showLastLine is set. The column gaps are shared
 * out so every cell keeps the same width.
 */
class GridDividerItemDecoration private constructor(
    private val horizontalSpan: Int,
    private val verticalSpan: Int,
    color: Int,
    private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * One fill paint serves every rectangle drawn. Its colour defaults to transparent in Builder,
     * and in that case the gaps still appear but nothing is painted in them.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position. It gets no inset, so the column
        // arithmetic below never runs on NO_POSITION.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spanCount = spanCount(parent)
        val itemCount = state.itemCount
        val column = position % spanCount
        // Left and right are cumulative shares of verticalSpan. With 3 columns and verticalSpan
        // 10, the pairs are (0,7), (3,4) and (6,0). Each neighbouring right plus left adds up to
        // exactly 10, while integer rounding lets the cells lose 7, 7 and 6 pixels.
        val left = column * verticalSpan / spanCount
        val right = verticalSpan - (column + 1) * verticalSpan / spanCount
        // This is the first index of the last row. With 10 items in 3 columns it is 9/3*3 = 9, and
        // with 9 items it is 6. The count comes from state, the count of the current layout pass.
        val lastRowStart = (itemCount - 1) / spanCount * spanCount
        val bottom = if (position >= lastRowStart && !showLastLine) 0 else horizontalSpan
        outRect.set(left, 0, right, bottom)
    }

    /**
     * The decorated bounds are the child grown by the offsets above plus its margins. So the side
     * strips cover the full decorated height, and the top and bottom strips span only the child's
     * width. Zero-width strips draw nothing.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // The strips between the cell and its decorated bounds are the divider.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), left, bounds.bottom.toFloat(), paint)
            c.drawRect(right, bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(left, bounds.top.toFloat(), right, top, paint)
            c.drawRect(left, bottom, right, bounds.bottom.toFloat(), paint)
        }
    }

    /**
     * With one column, getItemOffsets gives left 0 and right verticalSpan - verticalSpan = 0, so
     * no column lines appear.
     */
    private fun spanCount(parent: RecyclerView): Int {
        val manager = parent.layoutManager
        return if (manager is GridLayoutManager) manager.spanCount else 1
    }

    /**
     * With no setter called, the build has zero spans, a transparent colour and the last line
     * shown.
     */
    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = Color.TRANSPARENT
        private var showLastLine = true

        fun setShowLastLine(show: Boolean): Builder {
            showLastLine = show
            return this
        }

        /**
         * Height of the lines between rows.
         */
        fun setHorizontalSpan(@DimenRes id: Int): Builder {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            horizontalSpan = context.resources.getDimensionPixelSize(id)
            return this
        }

        /**
         * Width of the lines between columns.
         */
        fun setVerticalSpan(@DimenRes id: Int): Builder {
            verticalSpan = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun build(): GridDividerItemDecoration {
            return GridDividerItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
        }
    }
}
