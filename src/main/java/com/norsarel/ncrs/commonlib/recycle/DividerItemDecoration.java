/*
 * Draws a divider drawable between the items of a linear RecyclerView. getItemOffsets reserves the
 * drawable's intrinsic height above each item (vertical) or its intrinsic width to the left
 * (horizontal). onDrawOver then paints the drawable into that strip after the children are drawn,
 * so the reserved space and the painted divider line up. The constructor fixes the orientation,
 * side margins and skip-first choice.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.utils.ScreenUtils;

/**
 * 功能：只画中间的分割线，还有skipFirstItem的实现。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 是否不需要第一行分割线
     */
    private boolean skipFirst;
    /**
     * A null drawable makes both offsets and drawing no-ops.
     */
    private Drawable drawable;
    /**
     * Pixel insets from the list's left and right edges, used only for vertical dividers; they
     * stay zero unless the margin constructor sets them.
     */
    private int leftMargin;
    private int rightMargin;

    public DividerItemDecoration(Context context, int drawableId) {
        drawable = context.getResources().getDrawable(drawableId);
    }

    /**
     * Only VERTICAL and HORIZONTAL have any effect; any other value leaves the offsets at zero and
     * draws nothing. Only the orientation constructor changes it.
     */
    private int orientation          = LinearLayoutManager.VERTICAL;

    public DividerItemDecoration(Context context, int drawableId, boolean skipFirstItem) {
        drawable = context.getResources().getDrawable(drawableId);
        skipFirst = skipFirstItem;
    }

    public DividerItemDecoration(Context context, int drawableId, int leftMargin, int rightMargin, boolean skipFirstItem) {
        drawable = context.getResources().getDrawable(drawableId);
        // Margins arrive in dp and pass through ScreenUtils.dp2px with this context before being
        // stored, because onDrawOver uses them as pixel coordinates.
        this.leftMargin = ScreenUtils.dp2px(context, leftMargin);
        this.rightMargin = ScreenUtils.dp2px(context, rightMargin);
        skipFirst = skipFirstItem;
    }

    public DividerItemDecoration(Drawable drawable) {
        this.drawable = drawable;
    }

    public DividerItemDecoration(Context context, int drawableId, int orientation) {
        drawable = context.getResources().getDrawable(drawableId);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        // With skipFirst, position 0 gets no reserved strip, so the first item sits flush at the
        // top.
        if (skipFirst && parent.getChildLayoutPosition(view) < 1) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The strip sits above the item, so each divider belongs to the item below it; for
            // example, a 2px drawable pushes every non-skipped item down by 2px.
            outRect.top = drawable.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = drawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }

        // Only attached children are visited, so dividers are drawn only for items currently laid
        // out.
        final int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The divider spans the list width minus the margins; for example, width 1080 with
            // margins of 48 and 48 draws from x=48 to x=1032.
            int right = parent.getWidth() - rightMargin;
            int left = leftMargin;
            int bottom;
            int top;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(parent.getChildAt(i));
                // The topmost child at adapter position 0 has nothing above it, so no divider is
                // painted there even when a strip was reserved.
                if (i == 0 && position == 0) {
                    continue;
                }
                // With skipFirst, the child at position 1 is also left without a painted divider.
                if (skipFirst && parent.getChildPosition(child) == 1) { // 即Position 0的item是没有间隔的，其实对getItemOffset导致的
                    continue;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider ends at the child's top minus its top margin and extends upward by
                // the intrinsic height, which fills the strip reserved in getItemOffsets.
                bottom = child.getTop() - layoutParams.topMargin;
                top = bottom - drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            int right;
            int left;
            int bottom;
            int top;

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // A horizontal divider runs vertically from the combined top paddings to the
                // child's height plus the parent's top padding, and ends just left of the child's
                // left margin.
                top = child.getPaddingTop() + parent.getPaddingTop();
                bottom = child.getHeight() + parent.getPaddingTop();
                right = child.getLeft() - layoutParams.leftMargin;
                left = right - drawable.getIntrinsicWidth();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }

    }
}
