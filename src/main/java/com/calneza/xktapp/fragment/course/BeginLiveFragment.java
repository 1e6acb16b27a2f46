/*
 * Shows a paged list of the user's courses: the list fetched and the empty-list message both
 * depend on the liveState given to the constructor. onActivityCreat calls setRefreshing and
 * subscribes to LoginEvent on RxBus. onRefresh asks the presenter for page mCurrentPage. The
 * presenter reports back through onNetSucess or onNetFaild, and onNetSucess hands the result to
 * loadClasses, which advances the page and passes the list to loadSuccess. onDestroy releases the
 * RxBus subscription.
 */
package com.calneza.xktapp.fragment.course;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.base.list.BaseListFragmentMVP;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.recycle.Conf;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.calneza.xktapp.R;
import com.calneza.xktapp.recycle.adapter.CourseAdapter;

import rx.functions.Action1;

//我的课程：待上课程 / 已完成课程
@SuppressLint("ValidFragment")
public class BeginLiveFragment extends BaseListFragmentMVP<HPresenter, HMode, CourseListBeanClaz.ListBean> implements HContract.View {

    /**
     * Sent to getClassPage to pick which courses the server returns; 1 also selects the
     * pending-course empty message, and any other value selects the completed-course one.
     */
    private int liveState;

    @Override
    public void onNetSucess(Object data) {
        // The cast assumes the presenter delivers only a CourseListBeanClaz here; any other type
        // throws ClassCastException.
        loadClasses((CourseListBeanClaz) data);
    }

    @SuppressLint("ValidFragment")
    public BeginLiveFragment(int liveState) {
        this.liveState = liveState;
    }


    @Override
    protected void onActivityCreat() {
        setRefreshing();
        recycler.setBackgroundColor(getResources().getColor(R.color.bg_color2));
        // The subscription is keyed on this fragment, so onDestroy can release it with a single
        // unregister(this).
        RxBus.getInstance().register(this, LoginEvent.class, new Action1<LoginEvent>() {
            // Only a LoginEvent of type 0 reloads the list; other types are ignored.
            @Override
            public void call(LoginEvent loginEvent) {
                if (loginEvent.type == 0)
                    setRefreshing();

            }
        });
    }

    @Override
    protected void setUpAdapter() {
        mAdapter = new CourseAdapter(getMyActivity(), mDataList);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.widget_list_divider, 15, 15, false);
    }

    @Override
    public void onRefresh(int page) {
        super.onRefresh(page);
        // The page sent is mCurrentPage, not the page argument; it only moves forward in
        // loadClasses after a successful response.
        mPresenter.getClassPage(liveState, mCurrentPage, Conf.DEFAULT_PAGE_SIZE);
    }

    @Override
    public void onNetFaild(String str) {
        showToast(str);
        // mCurrentPage is not advanced on failure, so the next request asks for the same page
        // again.
        recycler.applyLoadState();
    }

    public void loadClasses(CourseListBeanClaz body) {
        // Incremented before loadSuccess so the next load asks for the following page, e.g. 1
        // becomes 2 after the first response; the adapter is then collapsed so the new rows start
        // closed.
        mCurrentPage++;
        loadSuccess(body.list, liveState == 1 ? "无待上课程,请先报课" : "无已完成的课程");

        ((CourseAdapter) mAdapter).collapseAll();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the LoginEvent subscription registered in onActivityCreat, so events no longer
        // reach a destroyed fragment.
        RxBus.getInstance().unregister(this);
    }


}
