/*
 * Fragment version of the paged pull-to-refresh list: onViewCreated finds the PullRecycler and
 * title views and wires a ListAdapter over mDataList, but starts no load itself; setRefreshing
 * triggers one. Each onRefresh resets the page on a pull-down and schedules a three-second check
 * that applies the load state to a refresh still open. Subclasses report results through
 * loadSuccess and loadFailed, which update mDataList, the adapter and the recycler's footer state
 * and end with applyLoadState. The inner adapter reads count, types and holders back from the
 * fragment's hooks.
 */
package com.norsarel.ncrs.commonlib.base.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.base.BaseFragment;
import com.norsarel.ncrs.commonlib.recycle.BaseListAdapter;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.recycle.Conf;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.recycle.PullRecycler;
import com.norsarel.ncrs.commonlib.recycle.layoutmanager.ILayoutManager;
import com.norsarel.ncrs.commonlib.recycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener {
    protected PullRecycler recycler;
    protected BaseListAdapter mAdapter;
    protected ArrayList<T> mDataList = new ArrayList<>();
    /**
     * Public so code outside the fragment can read or advance it; onRefresh resets it to 1, and
     * loadSuccess treats pages 1 and 2 specially.
     */
    public int mCurrentPage = 1;

    /**
     * These views are looked up in onViewCreated and stay null before it.
     */
    protected LinearLayout ll_title;
    protected LinearLayout ll;
    protected TextView tv_title;
    protected ImageView iv_bottom;

    protected TextView tv_choose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycler= view.findViewById(R.id.pullRecycler);
        ll = view.findViewById(R.id.ll);
        tv_title = view.findViewById(R.id.tv_title);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        tv_choose = view.findViewById(R.id.tv_choose);
        ll_title = view.findViewById(R.id.ll_title);
        setUpAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
    }

    /**
     * 如果onRefresh中不掉接口，会导致上拉加载无法响应，此方法用于在自定义刷新延迟
     */
    private void refreshComplete() {
        // new Handler() uses the looper of the thread calling onRefresh; after 3000 ms the task
        // applies the load state only if the recycler still reports refreshing, so a refresh
        // already closed by a result is left alone. Each call schedules its own task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recycler.isRefreshing()) {
                    recycler.applyLoadState();
                }
            }
        }, 3000);
    }

    protected void setTitle(String title) {
        // tv_title is assigned in onViewCreated, so calling this earlier throws a
        // NullPointerException.
        tv_title.setText(title);
    }

    /**
     * 主动加载第一页数据，下拉刷新
     */
    protected void setRefreshing()
    {
        // recycler is null until onViewCreated; an early call is dropped, not queued.
        if (recycler != null) {
            recycler.triggerRefresh();
        }
    }

    protected void setUpAdapter()
    {
        mAdapter=new ListAdapter();
    }

    protected ILayoutManager getLayoutManager()
    {
        return new MyLinearLayoutManager(getContext());
    }
    protected RecyclerView.ItemDecoration getItemDecoration()
    {
        return new DividerItemDecoration(getContext(),R.drawable.widget_list_divider);
    }

    @Override
    public void onRefresh(int action) {
        // 1 = 下拉刷新
        if (action == PullRecycler.LOAD_REFRESH) {
            mCurrentPage = 1;
        }
        // Scheduled for every action, not only a pull-down, so a load-more also gets the
        // three-second fallback.
        refreshComplete();
    }

    protected int getDataCounts()
    {
        return mDataList!=null?mDataList.size():0;
    }

    /**
     * @param data 请求成功返回的数据列表
     */
    public void loadSuccess(ArrayList<T> data,String emptyText) {
        if (mCurrentPage == 1) {
            //若为刷新操作，loadMoreEnabled默认true
            recycler.loadMoreEnabled = false;
        }
        recycler.hideEmptyView();
        // Unlike the activity version, no placeholder call follows the clear.
        if(recycler.loadState == PullRecycler.LOAD_REFRESH) {
            //若为刷新操作，清空原先数据缓存
            mDataList.clear();
        }
        if (data != null && data.size() != 0) {
            //判断是否允许加载 如果允许需要设置是否再次加载更多
            if (recycler.loadMoreEnabled) {
                //判断后台返回的数据列表是否已经少于设定值如15条，如果少于则不设为预加载状态
                if (data.size() < Conf.DEFAULT_PAGE_SIZE) {
                    recycler.setLoadMoreReady(false);
                    //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                    if (recycler.emptyFlag) {
                        //数据在pullRefresh过程中已经清空，recyclerview目前并无数据可供点击
                        recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                    } else {
                            //默认状态
                            recycler.setLoadState(PullRecycler.LOAD_IDLE);
                    }
                } else {
                    //设定为预加载状态
                    recycler.setLoadMoreReady(true);
                    // A full page also resets the footer to idle while marking load-more ready.
                    recycler.setLoadState(PullRecycler.LOAD_IDLE);
                }
            } else {
                //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                if (recycler.emptyFlag) {
                    //数据已清空，recyclerview目前并无数据可供点击
                    recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                } else {
                    //默认状态
                    recycler.setLoadState(PullRecycler.LOAD_IDLE);
                }
            }
            mDataList.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty reply at page 2 drops the rows already listed, e.g. with page 1 shown and
            // mCurrentPage 2 the list ends empty and the empty text appears unless the adapter has
            // a header; from page 3 on, with load-more on, the rows stay and only the footer
            // changes.
            if (mCurrentPage == 2){
                //清空原先数据缓存
                mDataList.clear();
            }
            recycler.setLoadMoreReady(false);
            // Notified in every empty-reply case, so the adapter re-reads the count even when
            // nothing was cleared.
            mAdapter.notifyDataSetChanged();
            if (recycler.loadMoreEnabled && mCurrentPage > 2) {
                //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                if (recycler.emptyFlag) {
                    //数据已清空，recyclerview目前并无数据可供点击
                    recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                } else {
                    //默认状态
                    recycler.setLoadState(PullRecycler.LOAD_IDLE);
                }
            } else {
                //首页数据无返回，显示错误界面
                if(mAdapter.mHeaderView==null){
                    recycler.showEmptyText(emptyText);
                }
            }
        }
        recycler.applyLoadState();

    }

    public void loadFailed() {
        if (mCurrentPage == 1) {
            //若为刷新操作，loadMoreEnabled默认true
            recycler.loadMoreEnabled = false;
        }
        // The page counter is advanced only on success, so a failed load-more keeps it and the
        // items already listed; only a failed first page clears the list below.
        // No empty text is shown here; the list is only cleared and the footer reset.
        if (mCurrentPage == 1) {
            //若为刷新操作，清空原先数据缓存并恢复默认状态
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            recycler.setLoadMoreReady(false);
            recycler.setLoadState(PullRecycler.LOAD_IDLE);
        }
        recycler.applyLoadState();
    }
    /**
     * The default marks no row as a section header; ListAdapter.isSectionHeader asks here.
     */
    protected boolean isSectionHeader(int position)
    {
        return false;
    }
    protected int getItemType(int position)
    {
        return 0;
    }
    /**
     * ListAdapter calls this for each data-row holder, with viewType taken from getItemType.
     */
    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * Inner adapter holding no data: each override forwards to the enclosing fragment, so rows are
     * customised through the fragment's hooks.
     */
    public class ListAdapter extends BaseListAdapter
    {

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent,viewType);
        }

        @Override
        protected int getDataCount() {
            return getDataCounts();
        }

        @Override
        protected int getDataViewType(int normalPosition) {
            return getItemType(normalPosition);
        }

        @Override
        public boolean isSectionHeader(int position)
        {
            return BaseListFragment.this.isSectionHeader(position);
        }
    }
}
