/*
 * Wraps a RecyclerView in a swipe-refresh layout with an empty-state view, and sends refresh and
 * load-more requests through one OnRecyclerRefreshListener as LOAD_REFRESH or LOAD_MORE. loadState
 * is shared by the scroll listener, onRefresh and applyLoadState: a request moves it away from
 * LOAD_IDLE. After loading, the caller runs applyLoadState to stop the spinner, update the
 * adapter's footer state and return to idle. setLayoutManager must come before setAdapter, and the
 * listener, layout manager and adapter must be set before the first refresh or load-more scroll.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.recycle.layoutmanager.ILayoutManager;

public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private TextView emptyText;
    private OnRecyclerRefreshListener refreshListener;
    private ILayoutManager layoutManager;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Idle allows load more, while refresh and more mark a request in flight; no-more stays set
     * after applyLoadState, so scrolling cannot request again.
     */
    public static final int LOAD_IDLE = 0;
    public static final int LOAD_REFRESH = 1;
    public static final int LOAD_MORE = 2;
    public static final int LOAD_NO_MORE = 3;
    // is in loading more or refreshing
    public int loadState = LOAD_IDLE;

    private BaseListAdapter adapter;
    /**
     * 是否允许触发加载更多
     */
    private boolean loadMoreReady = false;
    /**
     * Kept so applyLoadState can re-enable the swipe gesture after a load more disabled it,
     * without overriding a caller's choice to keep it off.
     */
    private boolean refreshEnabled = true;
    // 是否可加载更多
    public boolean loadMoreEnabled = true;
    public boolean emptyFlag = true;
    private LinearLayout emptyLayout;


    public PullRecycler(Context context) {
        super(context);
        setUpView();
    }


    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public PullRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpView();
    }

    private void setUpView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_pull_to_refresh, this, true);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_theme_color, R.color.app_theme_color2, R.color.app_theme_color3, R.color.app_theme_color4);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that adapter changes don't change its own size, so item changes
        // need not relayout its parent.
        mRecyclerView.setHasFixedSize(true);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_tv);
        // 设置加载更多的监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A request needs load more enabled, setLoadMoreReady(true) from the caller, an
                // idle state and the final item in view. onScrolled fires on every scroll step, so
                // the state check keeps it to one request at a time.
                if (loadMoreEnabled && loadMoreReady) {
                    if (loadState == LOAD_IDLE) { // 保证只有在空闲状态下才可以加载更多
                        if (isNearBottom()) {
                            loadState = LOAD_MORE;
                            // The adapter gets code 1 when a load more starts; applyLoadState
                            // later sends 0 or 2.
                            adapter.onLoadMoreStateChanged(PullRecycler.this, 1);
                            // 加载更多时禁用下拉刷新
                            swipeRefreshLayout.setEnabled(false);
                            refreshListener.onRefresh(LOAD_MORE);
                        }
                    }
                }
            }
        });
    }

    public void placeholder() {

    }

    @Override
    public void setBackgroundColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void addScrollListener(RecyclerView.OnScrollListener scrollListener){
        mRecyclerView.addOnScrollListener(scrollListener);
    }
    /**
     * 是否靠近底部，最后一个item可见时返回true
     */
    private boolean isNearBottom() {
        // True when the final item is showing; for example, with 20 items a last visible position
        // of 19 gives 1 < 2, while 18 gives 2, which is false.
        int bottomPosition = layoutManager.getLastVisiblePosition();
        return layoutManager.getLayoutManager().getItemCount() - bottomPosition < 2;
    }

    public int getFirstVisiblePosition() {
        return layoutManager.getFirstVisiblePosition();
    }

    public void setLoadMoreReady(boolean loadMoreReady) {
        this.loadMoreReady = loadMoreReady;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void disableEmptyFlag() {
        emptyFlag = false;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        // Kept so positions can be queried and setAdapter can hand the adapter on; it must be
        // called before setAdapter.
        this.layoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // Depends on setLayoutManager having run first, otherwise layoutManager is null here.
        layoutManager.applyAdapter(adapter);
    }

    public void setRefreshing() {
        // Posted so the spinner and the refresh request run from the view's message queue instead
        // of inside the caller; triggerRefresh does the same work immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 立即显示刷新状态并触发刷新
     */
    public void triggerRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }


    public void setOnRefreshListener(OnRecyclerRefreshListener listner) {
        refreshListener = listner;
    }

    @Override
    public void onRefresh() {
        // Reached from the swipe gesture, setRefreshing and triggerRefresh. It overwrites any
        // state, including LOAD_NO_MORE, so load more becomes possible again once applyLoadState
        // sets the state back to idle.
        loadState = LOAD_REFRESH;
        refreshListener.onRefresh(LOAD_REFRESH);
    }

    /**
     * 加载完成后根据当前状态更新刷新与加载更多的显示
     */
    public void applyLoadState() {
        // 处理是否可刷新
        if (!refreshEnabled) {
            // Re-enables the gesture that the load-more path switched off, unless the caller
            // disabled refresh.
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
        // 不可加载更多时，关闭加载更多
        if (!loadMoreEnabled) {
            // Clearing readiness stops the scroll listener from requesting more.
            setLoadMoreReady(false);
        }
        switch (loadState) {
            // Nothing was pending, so this only stops any spinner and resets the adapter's footer
            // to state 0.
            case LOAD_IDLE:
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.onLoadMoreStateChanged(this, 0);
                break;
            // A finished refresh stops the spinner and returns to idle; the adapter's load-more
            // state is not touched.
            case LOAD_REFRESH:
                swipeRefreshLayout.setRefreshing(false);
                loadState = LOAD_IDLE;
                break;
            // A finished load more resets the footer to 0 and returns to idle, so the next scroll
            // to the bottom can load again.
            case LOAD_MORE:
                adapter.onLoadMoreStateChanged(this, 0);
                loadState = LOAD_IDLE;
                break;
            // The footer gets state 2 and loadState stays LOAD_NO_MORE, which blocks further
            // load-more requests until a refresh or setLoadState changes it.
            case LOAD_NO_MORE:
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.onLoadMoreStateChanged(this, 2);
                break;
        }
    }

    public void setLoadState(int loadState) {
        // Callers set this, for example to LOAD_NO_MORE, before calling applyLoadState so that the
        // matching branch runs.
        this.loadState = loadState;
    }

    public void setSelection(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void setEmptyView4Icon(int resId) {
        ((ImageView) emptyLayout.findViewById(R.id.empty_iv)).setImageResource(resId);
    }

    public void showEmptyText(String text) {
        // Shows the empty layout with this text; the RecyclerView's visibility is left unchanged.
        emptyText.setText(text);
        emptyLayout.setVisibility(VISIBLE);
    }

    public void showRecyclerView() {
        mRecyclerView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        emptyLayout.setVisibility(GONE);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

}
