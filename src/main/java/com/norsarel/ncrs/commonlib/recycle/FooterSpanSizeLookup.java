/*
 * Grid span-size rule: the adapter's load-more footer and its section headers fill a whole row,
 * and every other position takes one span.
 */
package com.norsarel.ncrs.commonlib.recycle;

import androidx.recyclerview.widget.GridLayoutManager;

public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private BaseListAdapter adapter;
    /**
     * Must equal the grid's span count, so that full-width positions take exactly one row.
     */
    private int             spanCount;


    public FooterSpanSizeLookup(BaseListAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // 如果是moreFooter,则占满视图  如果是sectionHeader   占满视图
        if (adapter.isLoadMoreFooter(position) || (adapter.isSectionHeader(position))) {
            return spanCount;
        }
        return 1;
    }

}
