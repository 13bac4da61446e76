/*
 * Vertical, non-reversed linear layout for HomeAddIdolCurveRecyclerView that reads back from the
 * view it serves. The view's dpToPx sizes the extra layout space, and its curveEnabled flag, which
 * setItems keeps in step, decides whether scrolling is allowed.
 */
package com.app.yuni.home.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeAddIdolCurveLayoutManager(
    context: Context,
    private val recyclerView: HomeAddIdolCurveRecyclerView,
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * 上下各额外预布局 276dp，让滚动时即将进入的条目提前创建并完成布局。
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extraSpace = recyclerView.dpToPx(276f)
        // Slot 0 is extra space before the visible items and slot 1 after them; at density 3 each
        // is 828px.
        extraLayoutSpace[0] = extraSpace
        extraLayoutSpace[1] = extraSpace
    }

    /**
     * 只有曲线可用（条目多于一个）时才允许竖向滚动。
     */
    override fun canScrollVertically(): Boolean = recyclerView.curveEnabled && super.canScrollVertically()
}
