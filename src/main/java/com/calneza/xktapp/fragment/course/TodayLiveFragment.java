/*
 * Lists today's live classes and lets the user enter a live class or a replay. onActivityCreat
 * turns off load-more, calls setRefreshing and subscribes to LoginEvent, and also to UserInfoEvent
 * when a stored flag is set. onRefresh asks the presenter for the list; the result comes back
 * through onNetSucess to loadTodayList, which passes it to loadSuccess. Each row's viewHolder
 * compares the current time with the class's start and end times to pick its button. The button's
 * click handler reads the shared mUser field when it starts the live class.
 */
package com.calneza.xktapp.fragment.course;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsarel.ncrs.commonlib.base.list.BaseListFragmentMVP;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.recycle.Conf;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.UserInfoEvent;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.DrawableUtils;
import com.calneza.xktapp.utils.LiveUtil;
import com.calneza.xktapp.utils.PicUtils;
import com.calneza.xktapp.weight.AvatarImageView;

import rx.functions.Action1;

public class TodayLiveFragment extends BaseListFragmentMVP<HPresenter, HMode, TodayLiveBean> implements HContract.View {

    public static TodayLiveFragment newInstance() {
        return new TodayLiveFragment();
    }

    @Override
    protected void onActivityCreat() {
        setRefreshing();
        // With load-more off, the list holds only what the refresh request returns.
        recycler.loadMoreEnabled = false;

        // Cached here, but the row click handler reads the user again before using it.
        mUser = UserManager.getInstance().getUser();
        RxBus.getInstance().register(this, LoginEvent.class, new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                if (loginEvent.type == 0)
                    setRefreshing();

            }
        });
        // The UserInfoEvent subscription is made only when the stored int "SHOWHOME" equals 1;
        // otherwise refresh requests from that event are not handled here.
        if (SpUtil.getInstance(getMyActivity()).getInt("SHOWHOME") == 1)
            RxBus.getInstance().register(this, UserInfoEvent.class, new Action1<UserInfoEvent>() {
                @Override
                public void call(UserInfoEvent userInfoEvent) {
                    if (userInfoEvent.refreshUserInfo)
                        getUserInfo();
                }
            });

    }

    private void getUserInfo() {
        // The request is skipped when no "USER_ID" is stored. On success the user is saved to
        // UserManager, and mUser is not touched; the click handler picks up the new user later.
        if (!StringUtils.isEmpty(SpUtil.getInstance(getMyActivity()).getString("USER_ID")))
            mModel.getUserInfo().subscribe(new ApiObserver<User>() {
                @Override
                public void onSuccess(User data) {
                    UserManager.getInstance().saveUser(data);
                }

                @Override
                public void onError(String message) {
                    showToast(message);
                }
            });
    }

    private User mUser;

    @Override
    public void onRefresh(int page) {
        super.onRefresh(page);
        // The first argument is always 0, and the page is mCurrentPage, which loadTodayList
        // advances after each success.
        mPresenter.getTodayList(0, mCurrentPage, Conf.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView adds the view to the
        // parent itself.
        return new viewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_public_course, parent, false));
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.widget_list_divider, 15, 15, false);
    }

    /**
     * The item field keeps the bean from the latest bindData call, and the click listener reads it
     * when the button is pressed.
     */
    class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;
        @BindView(R.id.tv_teacher2)
        TextView tv_teacher2;
        @BindView(R.id.tv_living)
        TextView tv_living;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_teacher)
        AvatarImageView iv_teacher;
        @BindView(R.id.iv_teacher2)
        AvatarImageView iv_teacher2;
        @BindView(R.id.ll_sale)
        LinearLayout ll_sale;
        TodayLiveBean item;

        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            // This is a time in seconds, compared directly with item.sdt and item.edt.
            long time = System.currentTimeMillis() / 1000;
            item = mDataList.get(position);
            // Visibility is reset on every bind because holders are reused and an earlier row may
            // have changed it.
            ll_sale.setVisibility(View.GONE);
            tv_living.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);

            // -1 from getSubjectIcon means no icon for the subject, so the title falls back to
            // plain text.
            if (!StringUtils.isEmpty(item.subject) && DrawableUtils.getSubjectIcon(item.subject) != -1) {
                Drawable drawableLeft = ContextCompat.getDrawable(getMyActivity(), DrawableUtils.getSubjectIcon(item.subject));
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                StringUtils.setLeftDrawableText(item.name, drawableLeft, tv_title);
            } else {
                tv_title.setText(item.name);
            }
            // Example with sdt=1000 and edt=4600: at time 900 the button reads "等待开始", from 1000
            // to 4600 inclusive it reads "进入直播", and at 4601 it reads "查看回放".
            if (time < item.sdt) {
                tv_living.setText("等待开始");
                tv_living.setTextColor(getResources().getColor(R.color.txt_8));
                tv_living.setBackground(getResources().getDrawable(R.drawable.shape_live_bg2));
                tv_living.setClickable(false);
            } else if (time >= item.sdt && time <= item.edt) {
                tv_living.setText("进入直播");
                tv_living.setTextColor(getResources().getColor(R.color.white));
                tv_living.setBackground(getResources().getDrawable(R.drawable.shape_button_bg));
                tv_living.setClickable(true);
            } else {
                tv_living.setText("查看回放");
                tv_living.setClickable(true);
                tv_living.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_living.setBackground(getResources().getDrawable(R.drawable.shape_live_bg));
            }
            // An empty time_str clears the text, so a reused row does not keep the previous row's
            // time.
            if (!StringUtils.isEmpty(item.time_str))
                tv_time.setText(item.time_str);
            else
                tv_time.setText("");

            // The two avatar and name slots take the first and second entries of teacher_list;
            // the second slot shows only when there is a second teacher.
            int firstSlot = item.teacher_list.size() > 0 ? View.VISIBLE : View.GONE;
            // The first slot shows when teacher_list has at least one entry, e.g. size 1 shows
            // slot one only and size 2 shows both; teacher_list must not be null.
            iv_teacher.setVisibility(firstSlot);
            tv_teacher.setVisibility(firstSlot);
            if (item.teacher_list.size() > 0) {
                PicUtils.loadImage(getMyActivity(), iv_teacher, item.teacher_list.get(0).lstx);
                tv_teacher.setText(item.teacher_list.get(0).lsname);
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher, item.teacher_list.get(0).id);
            }
            int secondSlot = item.teacher_list.size() > 1 ? View.VISIBLE : View.GONE;
            iv_teacher2.setVisibility(secondSlot);
            tv_teacher2.setVisibility(secondSlot);
            if (secondSlot == View.VISIBLE) {
                PicUtils.loadImage(getMyActivity(), iv_teacher2, item.teacher_list.get(1).lstx);
                tv_teacher2.setText(item.teacher_list.get(1).lsname);
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher2, item.teacher_list.get(1).id);
            }
            // The listener is set again on every bind and reads the holder's item at click time,
            // so it always acts on the row currently shown.
            tv_living.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when AppUtil.isRapidClick reports true.
                    if (AppUtil.isRapidClick())
                        return;
                    // The user is read again here so a login made after onActivityCreat is used
                    // for the viewer name and token.
                    mUser = UserManager.getInstance().getUser();
                    LiveUtil.startLive(getMyActivity(), item.classtype, item.videourl, item.roomid, item.classsquenceid,
                            SpUtil.getInstance(getMyActivity()).getString("CC_USERID"), item.liveid,
                            item.recordid, mUser.viewername, mUser.viewertoken, item.sdt);
                }
            });
        }

        @Override
        public void onItemClick(View view, int childViewId) {
            super.onItemClick(view, childViewId);
        }
    }

    @Override
    public void onNetSucess(Object data) {
        // The cast assumes the presenter delivers only a TodayLiveBeanClaz here; any other type
        // throws ClassCastException.
        loadTodayList((TodayLiveBeanClaz) data);
    }

    @Override
    public void onNetFaild(String str) {
        showToast(str);
        // mCurrentPage stays unchanged on failure, so a retry asks for the same page.
        recycler.applyLoadState();
    }

    public void loadTodayList(TodayLiveBeanClaz body) {
        // Advances the page before loadSuccess shows the list or "今日无直播" when it is empty.
        mCurrentPage++;
        loadSuccess(body.list, "今日无直播");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both the LoginEvent subscription and, if it was made, the UserInfoEvent
        // subscription, since both were registered against this fragment.
        RxBus.getInstance().unregister(this);
    }
}
