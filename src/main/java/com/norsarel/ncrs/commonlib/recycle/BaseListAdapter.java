/*
 * Positions are laid out as an optional header at 0, then getDataCount data rows, then the footer
 * at the last position whenever its state is not 0. Subclasses only ever see data positions, with
 * the header offset removed. PullRecycler drives the footer through onLoadMoreStateChanged. A
 * subclass supplies the data rows through onCreateNormalViewHolder, getDataCount and, optionally,
 * getDataViewType.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.utils.ScreenUtils;

/**
 * List adapter with an optional header view above the data rows and a load-more footer below
 * them. Footer states: 0 hidden, 1 loading, 2 no more data.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Data view types must differ from 100 and 101, or rows would be built and bound as header or
     * footer.
     */
    protected static final int VIEW_TYPE_HEADER = 100;
    protected static final int VIEW_TYPE_LOAD_MORE_FOOTER = 101;
    public View mHeaderView;
    private int loadMoreState = 0;

    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    void onLoadMoreStateChanged(PullRecycler recycler, int state) {
        // Setting the same state again does nothing, which avoids a needless full refresh.
        if (loadMoreState != state) {
            loadMoreState = state;
            // Posted, since the recycler may be scrolling or laying out right now.
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header, 10 rows and the loading state, the count is 1 + 10 + 1 = 12. The footer
        // sits at 11, and data row 0 at position 1.
        return getHeaderCount() + getDataCount() + (loadMoreState == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return VIEW_TYPE_HEADER;
        }
        // The footer is checked before the data type, since the last position is the footer
        // whenever its state is not 0.
        if (isLoadMoreFooter(position)) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position - getHeaderCount());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // A header built in code may lack layout params. Full-width, wrap-height ones are then
            // set so the header spans the list.
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Every header holder wraps the same view instance.
            return new BaseViewHolder(mHeaderView);
        }
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            // The footer is full width and 40 dp tall, with centred text. ScreenUtils converts dp
            // to pixels for the current screen.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(parent.getContext(), 40)));
            return new BaseViewHolder(footer);
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // State 1 shows the loading text, and any other nonzero state the no-more-data text. State
        // 0 never gets here, because the footer isn't counted then.
        if (type == VIEW_TYPE_LOAD_MORE_FOOTER) {
            ((TextView) holder.itemView).setText(loadMoreState == 1 ? "正在加载..." : "没有更多了");
        } else if (type != VIEW_TYPE_HEADER) {
            // Data rows get their data position, so with a header, position 1 binds row 0. Header
            // and footer holders are never bound.
            holder.onBind(position - getHeaderCount());
        }
    }

    public boolean isLoadMoreFooter(int position) {
        // The footer can only ever be the last position, and only while its state is not 0.
        return loadMoreState != 0 && position == getItemCount() - 1;
    }

    public boolean isSectionHeader(int position) {
        // Always false here.
        return false;
    }

    /**
     * By default every data row has view type 0.
     */
    protected int getDataViewType(int normalPosition) {
        return 0;
    }

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();
}
