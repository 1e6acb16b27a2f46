/*
 * Spaces grid items evenly by splitting each gap between neighbouring columns. The column is the
 * adapter position modulo spanCount, which assumes every item takes one span.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个item的间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columnPosition = parent.getChildAdapterPosition(view) % spanCount;

        // 是否包括边缘
        if (includeEdge) {
            // Integer math splits each gap across neighbours; for example, spanCount 3 and spacing
            // 10 give columns left/right of 10/3, 7/6 and 4/10, so every gap and both edges are
            // 10.
            outRect.left = spacing - columnPosition * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (columnPosition + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (parent.getChildAdapterPosition(view) < spanCount) {
                // 第一行加顶部间距
                outRect.top = spacing;
            }
            // 每个item都有底部间距
            outRect.bottom = spacing;
        } else {// 不包括边缘，只在item之间留间距
            // Without edges the outer sides are zero; the same example gives 0/7, 3/4 and 6/0, and
            // the inner gaps are still 10.
            outRect.left = columnPosition * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (columnPosition + 1) * spacing / spanCount; //spacing - (column + 1) * ((1f /    spanCount) * spacing)

            // Only rows after the first get the gap above, so no spacing appears at the top or
            // bottom.
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

}
