/*
 * Runs a paged pull-to-refresh list screen: setUpData builds a ListAdapter over mDataList, gives
 * the PullRecycler a layout manager, a divider and the adapter, registers this activity as its
 * refresh listener and calls the recycler's setRefreshing. onRefresh resets mCurrentPage to 1 on a
 * pull-down. Subclasses then fetch a page and report through loadSuccess or loadFailed, which
 * merge or clear mDataList, choose the empty view, load-more readiness and footer state, and end
 * with applyLoadState. The inner adapter reads count, view types and holders back from the
 * activity's hooks, so mDataList is the only copy of the rows.
 */
package com.norsarel.ncrs.commonlib.base.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.base.BaseModel;
import com.norsarel.ncrs.commonlib.base.BasePresenter;
import com.norsarel.ncrs.commonlib.recycle.BaseListAdapter;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.recycle.Conf;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.recycle.PullRecycler;
import com.norsarel.ncrs.commonlib.recycle.layoutmanager.ILayoutManager;
import com.norsarel.ncrs.commonlib.recycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<P extends BasePresenter, M extends BaseModel,T> extends BaseActivity<P, M> implements PullRecycler.OnRecyclerRefreshListener {
    protected PullRecycler recycler;
    protected BaseListAdapter mAdapter;
    protected ArrayList<T> mDataList = new ArrayList<>();
    /**
     * Page of the request in flight, counted from 1; onRefresh resets it to 1 and nothing in this
     * class advances it, so subclasses raise it before asking for more.
     */
    protected int mCurrentPage = 1;
    /**
     * Must be set before setUpData runs, because setUpAdapter reads it only while creating the
     * adapter.
     */
    protected View mHeaderView;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_base_list,-1);
    }

    @Override
    protected void setUpView() {
        recycler= findViewById(R.id.pullRecycler);
    }

    @Override
    protected void setUpData() {
        setUpAdapter();
        addHeaderView(mHeaderView);
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
        recycler.setRefreshing();
    }
    /**
     * 主动加载第一页数据，下拉刷新
     */
    protected void setRefreshing()
    {
        recycler.triggerRefresh();
    }

    protected void setUpAdapter()
    {
        mAdapter=new ListAdapter();
        // A header set after this point only changes the field and is never attached to the
        // adapter.
        if(mHeaderView!=null)
        {
            mAdapter.addHeaderView(mHeaderView);
        }
    }
    protected void addHeaderView(View mHeaderView)
    {
        this.mHeaderView=mHeaderView;
    }

    protected ILayoutManager getLayoutManager()
    {
        return new MyLinearLayoutManager(getApplicationContext());
    }
    protected RecyclerView.ItemDecoration getItemDecoration()
    {
        return new DividerItemDecoration(getApplicationContext(),R.drawable.widget_list_divider);
    }

    @Override
    public void onRefresh(int action) {
        // 1 = 下拉刷新
        if (action == PullRecycler.LOAD_REFRESH) {
            // Other actions leave mCurrentPage as the subclass set it.
            mCurrentPage = 1;
        }
    }

    protected int getDataCounts()
    {
        return mDataList!=null?mDataList.size():0;
    }

    /**
     *
     * @param data 请求成功返回的数据列表
     */
    protected void loadSuccess(List<T> data,String emptyText)
    {
        // With loadMoreEnabled false, a non-empty reply below only picks the footer state and
        // never marks load-more ready.
        if(mCurrentPage==1)
        {
            //若为刷新操作，loadMoreEnabled默认true
            recycler.loadMoreEnabled = false;
        }
        recycler.hideEmptyView();
        // A reply that arrives in the refresh state replaces the rows instead of appending to
        // them, and placeholder restores the recycler's default view.
        if(recycler.loadState == PullRecycler.LOAD_REFRESH) {
            //若为刷新操作，清空原先数据缓存并恢复默认状态
            mDataList.clear();
            recycler.placeholder();
        }
        if(data!=null&&data.size()!=0){
            //判断是否允许加载 如果允许需要设置是否再次加载更多
            if(recycler.loadMoreEnabled)
            {
                //判断后台返回的数据列表是否已经少于设定值如15条，如果少于则不设为预加载状态
                if(data.size()<Conf.DEFAULT_PAGE_SIZE)
                {
                    // A page shorter than Conf.DEFAULT_PAGE_SIZE is taken as the last one and
                    // stops load-more; a full page marks load-more ready and leaves the footer
                    // state unchanged.
                    recycler.setLoadMoreReady(false);
                    //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                    if(recycler.emptyFlag)
                    {
                        //数据在pullRefresh过程中已经清空，recyclerview目前并无数据可供点击
                        recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                    }
                    else
                    {
                        //默认状态
                        recycler.setLoadState(PullRecycler.LOAD_IDLE);
                    }
                }
                else
                {
                    //设定为预加载状态
                    recycler.setLoadMoreReady(true);
                }
            }
            else
            {
                //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                if(recycler.emptyFlag)
                {
                    //数据已清空，recyclerview目前并无数据可供点击
                    recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                }
                else
                {
                    //默认状态
                    recycler.setLoadState(PullRecycler.LOAD_IDLE);
                }
            }
            mDataList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        else
        {
            // An empty reply sets the footer only on page 3 or later with load-more on; otherwise
            // the empty text shows, e.g. an empty reply at mCurrentPage 2 shows emptyText while
            // page 1's rows stay in mDataList.
            recycler.setLoadMoreReady(false);
            if(recycler.loadMoreEnabled&&mCurrentPage>2)
            {
                //刷新后隐藏了底部视图，需更改底部视图为其它状态防止视图错乱
                if(recycler.emptyFlag)
                {
                    //数据已清空，recyclerview目前并无数据可供点击
                    recycler.setLoadState(PullRecycler.LOAD_NO_MORE);
                }
                else
                {
                    //默认状态
                    recycler.setLoadState(PullRecycler.LOAD_IDLE);
                }
            }
            else
            {
                //首页数据无返回，显示错误界面
                recycler.showEmptyText(emptyText);
            }
        }
        // Runs on every path, so the state chosen above reaches the recycler in one step.
        recycler.applyLoadState();
    }

    /**
     * Only a failed page 1 touches the rows; on later pages only the current load state is
     * applied.
     */
    protected void loadFailed(String errorText) {
        if (mCurrentPage == 1) {
            //若为刷新操作，loadMoreEnabled默认true
            recycler.loadMoreEnabled = false;
        }
        // The page counter is advanced only on success, so a failed load-more keeps it and the
        // items already listed; only a failed first page clears the list below.
        if (mCurrentPage == 1) {
            //若为刷新操作，清空原先数据缓存并恢复默认状态
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            recycler.setLoadMoreReady(false);
            recycler.setLoadState(PullRecycler.LOAD_IDLE);
            if(mAdapter.mHeaderView==null)
            {
                recycler.showEmptyText(errorText);
            }
        }
        recycler.applyLoadState();
    }
    /**
     * The default marks no row as a section header; ListAdapter asks here for each position.
     */
    protected boolean isSectionHeader(int position)
    {
        return false;
    }
    /**
     * The default gives every data row type 0, which getViewHolder then receives as viewType.
     */
    protected int getItemType(int position)
    {
        return 0;
    }
    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * Inner adapter with no data of its own: each override forwards to the enclosing activity, so
     * subclasses customise rows through the activity's hooks.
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
            return BaseListActivity.this.isSectionHeader(position);
        }
    }
}
