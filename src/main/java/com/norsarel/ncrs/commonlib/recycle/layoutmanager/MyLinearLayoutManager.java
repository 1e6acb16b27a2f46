/*
 * Adapts LinearLayoutManager to ILayoutManager. It returns itself as the RecyclerView layout
 * manager and reports the first and last visible adapter positions, which count the header and
 * footer rows too.
 */
package com.norsarel.ncrs.commonlib.recycle.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.recycle.BaseListAdapter;

/**
 * Vertical list layout for PullRecycler.
 */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int getFirstVisiblePosition() {
        // Returns RecyclerView.NO_POSITION (-1) while nothing is laid out.
        return findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void applyAdapter(BaseListAdapter adapter) {
        // A single column needs nothing from the adapter.
    }
}
