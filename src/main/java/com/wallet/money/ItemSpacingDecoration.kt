/*
 * Adds the gap below every row, the last one included. At density 2.75 it is 8 × 2.75 = 22 px,
 * truncated to whole pixels.
 */
package com.wallet.money

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** The space between the rows of a list, 8 dp. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
