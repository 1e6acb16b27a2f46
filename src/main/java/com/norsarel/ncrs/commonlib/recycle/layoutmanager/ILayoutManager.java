/*
 * Lets PullRecycler work with any layout manager: it can read the first and last visible adapter
 * positions and pass the adapter to layouts that need it.
 */
package com.norsarel.ncrs.commonlib.recycle.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.recycle.BaseListAdapter;

/**
 * What PullRecycler needs of its layout manager.
 */
public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    void applyAdapter(BaseListAdapter adapter);
}
