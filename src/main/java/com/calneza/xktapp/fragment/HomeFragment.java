/*
 * Shows the home screen: a grade label, an image banner, a list of free live courses and a list of
 * teachers, with pull-to-refresh. initView sets up both lists, registers three RxBus listeners and
 * calls loadData. loadData starts the banner, index and user-info requests. An index result
 * arriving at onNetSucess goes to updateHome, which regroups the courses and installs fresh
 * adapters. Course taps go through bindLiveClick, which chooses login, anonymous entry or a phone
 * dialog by live_auth; request code 103 resumes the course after login. onDestroy unregisters the
 * RxBus listeners.
 */
package com.calneza.xktapp.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.base.BaseFragmentMvp;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.recycle.MySwipeRefreshLayout;
import com.norsarel.ncrs.commonlib.utils.DateUtil;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.event.GradeChooseEvent;
import com.norsarel.ncrs.commonlib.wieght.event.OutLoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.UserInfoEvent;
import com.stx.xhb.xbanner.XBanner;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.recycle.viewholder.BaseCourseViewHolder;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.DrawableUtils;
import com.calneza.xktapp.utils.LiveUtil;
import com.calneza.xktapp.utils.PicUtils;
import com.calneza.xktapp.weight.AvatarImageView;
import com.calneza.xktapp.weight.dialog.PhoneDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 */

public class HomeFragment extends BaseFragmentMvp<HPresenter, HMode> implements HContract.View {


    /**
     * Shows the chosen grade or a prompt. Tapping it opens the grade dialog through onClick.
     */
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;

    /**
     * Its spinner is stopped only by updateHome or onNetFaild, so the banner and user-info
     * requests never end it.
     */
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    /**
     * Filled by setupBanner each time loadData runs.
     */
    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Last grade read from SpUtil by loadData. It is sent with the index request and used as the
     * preselection when the grade dialog opens.
     */
    private String grade;

    /**
     * View types returned by CourseAdapter.getItemViewType: 100 for a single-course row, 200 for
     * the combined row at position 1.
     */
    private static final int VIEW_TYPE_COURSE = 100;
    private static final int VIEW_TYPE_COURSE2 = 200;

    /**
     * Whatever arrives is cast to HomeBean, so any other result type throws ClassCastException
     * here.
     */
    @Override
    public void onNetSucess(Object data) {
        updateHome((HomeBean) data);
    }

    @Override
    public void init() {
        initView();
    }

    private AlertDialog alertDialog;

    private void initView() {

        refresh_layout.setColorSchemeResources(R.color.app_theme_color, R.color.app_theme_color2, R.color.app_theme_color3, R.color.app_theme_color4);
        setupRecyclerView(rv_recommend);
        setupRecyclerView(rv_teacher);
        // Pull-to-refresh reruns the whole of loadData, so every refresh repeats the banner, index
        // and user-info requests.
        refresh_layout.setOnRefreshListener(() -> loadData());

        loadData();
        RxBus.getInstance().register(this, UserInfoEvent.class, new Action1<UserInfoEvent>() {
            @Override
            public void call(UserInfoEvent event) {

                // Only events with refreshUserInfo set trigger a new user fetch; all other events
                // are ignored.
                if (event.refreshUserInfo) {
                    getUserInfo();
                }
            }
        });

        /**
         * 因为选择了年级，home频道刷新
         */
        RxBus.getInstance().register(this, GradeChooseEvent.class, new Action1<GradeChooseEvent>() {
            @Override
            public void call(GradeChooseEvent event) {

                // A changed grade reloads everything, and loadData rereads the grade so the index
                // request carries the new value.
                if (event.gradeChanged) {
                    loadData();
                }
            }
        });

        /**
         * 退出登录
         */
        RxBus.getInstance().register(this, OutLoginEvent.class, new Action1<OutLoginEvent>() {
            @Override
            public void call(OutLoginEvent event) {
                // Only logout events of type 2 clear the in-memory user and the stored session;
                // other types do nothing here.
                if (event.type == 2) {
                    UserManager.getInstance().clear();
                    AppUtil.clearUserSession(getActivity());
                }
            }
        });

        // FIRST_START is written as true right after the grade dialog is shown. So the dialog
        // opens on its own only while the flag still reads false, and then with no preselected
        // grade.
        boolean firstStart = SpUtil.getInstance(getMyActivity()).getBoolean("FIRST_START");

        if (!firstStart) {
            AppUtil.showChooseGradeDialog(getChildFragmentManager(), "");
            SpUtil.getInstance(getMyActivity()).putBoolean("FIRST_START", true);
        }


    }


    /**
     * Requests launch pictures with argument 2 and hands them to setupBanner. On failure only a
     * toast appears, and the banner keeps its previous pages.
     */
    private void loadSplash() {

        mModel.getlaunchPicture(2).subscribe(new ApiObserver<SplashBean>() {

            @Override
            public void onSuccess(SplashBean data) {
                setupBanner(data);
            }

            @Override
            public void onError(String message) {
                showToast(message);

            }
        });
    }

    private void setupBanner(SplashBean data) {


        // An empty list gets one default ListBean, so the banner has a single page rather than
        // none. This adds to data.list itself.
        if (data.list.size() == 0) {
            data.list.add(new SplashBean.ListBean());
        }

        //加载广告页
        banner.setBannerData(data.list);

        //设置是否自动轮播
        banner.setAutoPlayAble(true);
        //加载每个页码
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Each model is one of the ListBean entries passed to setBannerData, so the cast
                // matches. Its img is loaded into the page's view.
                PicUtils.loadImageWithDefault(getMyActivity(), (ImageView) view, ((SplashBean.ListBean) model).img);
            }
        });

        //设置Banner点击事件
        banner.setOnItemClickListener((banner, model, view, position) -> openBannerLink(banner, model, view, position));
    }

    /**
     * Opens the tapped entry's url in WebActivity under the extra "url". Entries whose url is
     * empty do nothing.
     */
    private void openBannerLink(XBanner banner, Object model, View view, int position) {

        SplashBean.ListBean listBean = (SplashBean.ListBean) model;

        if (!StringUtils.isEmpty(listBean.url)) {
            startActivity(new Intent(getMyActivity(), WebActivity.class).putExtra("url", listBean.url));
        }
    }


    /**
     * Applies the same vertical layout and list divider to both lists. Nested scrolling is
     * disabled so the list does not handle nested scroll gestures itself, leaving them to the
     * enclosing container.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.widget_list_divider, 15, 15, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Runs at start, on pull-to-refresh and after a grade change. When no grade is saved, the
     * label shows the 选择年级 prompt and the presenter still receives whatever value SpUtil returned.
     */
    private void loadData() {

        grade = SpUtil.getInstance(getMyActivity()).getString("grade");

        tv_choose.setText(StringUtils.isEmpty(grade) ? "选择年级" : grade);
        loadSplash();
        // The three requests run independently, and only the index outcome ends the refresh
        // spinner.
        mPresenter.getIndexInfo(grade);
        getUserInfo();
    }

    /**
     * Skips the request when no USER_ID is stored, so logged-out users never send it. A success
     * replaces the user in UserManager, and later live starts read it from there.
     */
    private void getUserInfo() {

        if (!StringUtils.isEmpty(SpUtil.getInstance(getContext()).getString("USER_ID"))) {
            mModel.getUserInfo().subscribe(new ApiObserver<User>() {

                @Override
                public void onSuccess(User data) {

                    UserManager.getInstance().setUser(data);

                }

                @Override
                public void onError(String message) {

                    showToast(message);
                }
            });

        }

    }


    /**
     * Attaches the live-class start to viewer. The listener is set again on every bind, so a
     * recycled row always starts the course it currently shows.
     */
    private void bindLiveClick(HomeBean.FreeClassBean item, View viewer) {
        viewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are dropped, so one course is not opened twice.
                if (AppUtil.isRapidClick())
                    return;

                // The user is reread at tap time, so a login or user fetch that finished after
                // binding is taken into account.
                mUser = UserManager.getInstance().getUser();

                /**
                 * 根据公开课授权方式判断
                 */
                switch (item.live_auth) {

                    // live_auth 0 needs a login. With a stored USER_ID the live starts under the
                    // user's viewer name and token. Otherwise LoginActivity opens for result 103
                    // carrying the course, and onActivityResult starts it afterwards.
                    case 0:
                        if (!StringUtils.isEmpty(SpUtil.getInstance(getMyActivity()).getString("USER_ID"))) {
                            LiveUtil.startLive(getMyActivity(), item.classtype, item.videourl, item.roomid, item.classsquenceid, SpUtil.getInstance(getMyActivity()).getString("CC_USERID"), item.liveid, item.recordid, mUser.viewername, mUser.viewertoken, item.sdt);
                        } else {
                            startActivityForResult(new Intent(getMyActivity(), LoginActivity.class).putExtra("freeClassbean", item), 103);
                        }
                        break;

                    // live_auth 1 allows anonymous viewing. Without a user, the viewer name falls
                    // back to 匿名用户 and the token to an empty value.
                    case 1:

                        LiveUtil.startLive(getMyActivity(), item.classtype, item.videourl, item.roomid, item.classsquenceid, SpUtil.getInstance(getMyActivity()).getString("CC_USERID"), item.liveid, item.recordid, mUser == null ? "匿名用户" : mUser.viewername, mUser == null ? "" : mUser.viewertoken, item.sdt);

                        break;

                    // live_auth 2 starts only after the phone dialog is committed. Any other
                    // live_auth value leaves the tap with no effect.
                    case 2:

                        enterLiveAfterPhone(item);
                        break;

                }
            }
        });
    }

    /**
     * Starts the live only from onCommit. It uses mUser as read at tap time, with the same
     * anonymous fallback as live_auth 1.
     */
    private void enterLiveAfterPhone(HomeBean.FreeClassBean item) {

        AppUtil.showPhoneDialog(getChildFragmentManager(), new PhoneDialog.CommitListener() {

            @Override
            public void onCommit(Dialog dialog) {

                LiveUtil.startLive(getMyActivity(), item.classtype, item.videourl, item.roomid, item.classsquenceid, SpUtil.getInstance(getMyActivity()).getString("CC_USERID"), item.liveid, item.recordid, mUser == null ? "匿名用户" : mUser.viewername, mUser == null ? "" : mUser.viewertoken, item.sdt);


            }
        }, false);

    }


    /**
     * An index failure shows the message and ends the spinner, leaving the current adapters in
     * place.
     */
    @Override
    public void onNetFaild(String error) {
        showToast(error);
        refresh_layout.setRefreshing(false);
    }


    /**
     * Each call builds new adapters over the fresh lists, replacing any earlier ones.
     * groupFreeClasses changes data.free_class in place before the course adapter sees it.
     */
    public void updateHome(HomeBean data) {

        rv_recommend.setAdapter(new CourseAdapter(getMyActivity(), groupFreeClasses(data.free_class)));
        rv_teacher.setAdapter(new TeachersAdapter(getMyActivity(), data.teachers));
        // Stored after the adapters are set, but rows bind later during layout, so
        // CourseViewHolder2 reads this value.
        mid_adv = data.mid_adv;


        refresh_layout.setRefreshing(false);

    }

    /**
     * The only bound click handler: the grade label reopens the dialog with the current grade
     * preselected.
     */
    @OnClick({R.id.tv_choose})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_choose:
                AppUtil.showChooseGradeDialog(getChildFragmentManager(), grade);
                break;

        }
    }

    /**
     * Holds one teacher row; ButterKnife fills its views in the constructor.
     */
    class TeacherViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public TeacherViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row for a single free course: title with an optional subject icon, up to two teachers, a
     * start time shown only for today, prices and a viewer count.
     */
    class CourseViewHolder extends BaseCourseViewHolder {
        @BindView(R.id.iv_teacher)
        AvatarImageView iv_teacher;
        @BindView(R.id.iv_teacher2)
        AvatarImageView iv_teacher2;
        @BindView(R.id.ll_course)
        LinearLayout ll_course;
        @BindView(R.id.tv_hostry_money)
        TextView tv_hostry_money;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_person)
        TextView tv_person;
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;
        @BindView(R.id.tv_teacher2)
        TextView tv_teacher2;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 条目本身的点击不做处理
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * 课程通用绑定函数
         */
        @Override
        public void bind(HomeBean.FreeClassBean item, int position) {
            // getSubjectIcon returns -1 for subjects it has no icon for, and then the plain title
            // is set. Otherwise the icon is sized to its minimum width and height so
            // setTextWithDrawable can draw it beside the title.
            if (!StringUtils.isEmpty(item.subject) && DrawableUtils.getSubjectIcon(item.subject) != -1) {
                Drawable drawable = ContextCompat.getDrawable(getMyActivity(), DrawableUtils.getSubjectIcon(item.subject));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                StringUtils.setTextWithDrawable(item.title, drawable, tv_title);
            } else {
                tv_title.setText(item.title);
            }

            // The first teacher is bound whenever the list is non-empty. The second avatar and
            // name are shown only when a second teacher exists. An empty list hides both.
            int firstSlot = item.teacher_list.size() > 0 ? View.VISIBLE : View.GONE;
            iv_teacher.setVisibility(firstSlot);
            tv_teacher.setVisibility(firstSlot);
            if (item.teacher_list.size() > 0) {
                PicUtils.loadImage(getMyActivity(), iv_teacher, item.teacher_list.get(0).lstx);
                tv_teacher.setText(item.teacher_list.get(0).lsname);
                if (item.teacher_list.size() > 1) {
                    PicUtils.loadImage(getMyActivity(), iv_teacher2, item.teacher_list.get(1).lstx);
                    tv_teacher2.setText(item.teacher_list.get(1).lsname);
                    iv_teacher2.setVisibility(View.VISIBLE);
                    tv_teacher2.setVisibility(View.VISIBLE);
                } else {
                    iv_teacher2.setVisibility(View.GONE);
                    tv_teacher2.setVisibility(View.GONE);
                }
            } else {
                iv_teacher2.setVisibility(View.GONE);
                tv_teacher2.setVisibility(View.GONE);
            }

            try {
                // The time shows only when time_str is set, sdt falls on today and recordid is
                // empty. If sdt fails to parse, only the stack trace is printed, and tv_time keeps
                // whatever visibility the recycled row had.
                if (!StringUtils.isEmpty(item.time_str) && DateUtil.isToday(DateUtil.formatDate(item.sdt)) && StringUtils.isEmpty(item.recordid)) {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(item.time_str);
                } else {
                    tv_time.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Example: price 0 shows 免费 and, below, hides the struck original price. Any other
            // price shows ￥ followed by the price, with origin beside it.
            tv_money.setText(item.price == 0 ? "免费" : "￥" + item.price);
            tv_hostry_money.setText("￥" + item.origin);
            tv_person.setVisibility(View.VISIBLE);
            tv_hostry_money.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_person.setText(String.format(getString(R.string.look_person), item.studynum));
            // OR-ing in the flag adds strike-through while keeping the paint's other flags.
            tv_hostry_money.getPaint().setFlags(tv_hostry_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (item.price == 0) {
                tv_hostry_money.setVisibility(View.GONE);
            } else {
                tv_hostry_money.setVisibility(View.VISIBLE);
            }


            // Taps start the course only through ll_course; the whole row has the empty listener
            // from the constructor.
            bindLiveClick(item, ll_course);


            // Each shown avatar opens its teacher's page through setWebOnClick, using the
            // teacher's id.
            if (item.teacher_list.size() > 0) {
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher, item.teacher_list.get(0).id);
            }
            if (item.teacher_list.size() > 1) {
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher2, item.teacher_list.get(1).id);
            }

        }
    }

    /**
     * Combined row at position 1. It shows the middle advert, the main course item and the two
     * courses that groupFreeClasses stored in item.freeClassBeans, each with its own click area.
     */
    class CourseViewHolder2 extends BaseCourseViewHolder {
        @BindView(R.id.ll_item3)
        LinearLayout ll_item3;
        @BindView(R.id.iv_middle_adv)
        ImageView iv_middle_adv;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_title2)
        TextView tv_title2;
        @BindView(R.id.tv_title3)
        TextView tv_title3;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_money2)
        TextView tv_money2;
        @BindView(R.id.tv_money3)
        TextView tv_money3;
        @BindView(R.id.tv_person)
        TextView tv_person;
        @BindView(R.id.tv_person2)
        TextView tv_person2;
        @BindView(R.id.tv_person3)
        TextView tv_person3;
        @BindView(R.id.tv_hostry_money)
        TextView tv_hostry_money;
        @BindView(R.id.tv_hostry_money2)
        TextView tv_hostry_money2;
        @BindView(R.id.tv_hostry_money3)
        TextView tv_hostry_money3;
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;
        @BindView(R.id.tv_teacher2)
        TextView tv_teacher2;
        @BindView(R.id.tv_teacher3)
        TextView tv_teacher3;
        @BindView(R.id.tv_teacher4)
        TextView tv_teacher4;
        @BindView(R.id.iv_teacher)
        AvatarImageView iv_teacher;
        @BindView(R.id.iv_teacher2)
        AvatarImageView iv_teacher2;
        @BindView(R.id.iv_teacher3)
        AvatarImageView iv_teacher3;
        @BindView(R.id.iv_teacher4)
        AvatarImageView iv_teacher4;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_time3)
        TextView tv_time3;

        @BindView(R.id.rl_item3)
        RelativeLayout rl_item3;
        @BindView(R.id.rl_item4)
        RelativeLayout rl_item4;

        public CourseViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void bind(HomeBean.FreeClassBean item, int position) {

            // Only the first mid_adv entry is used. The image is hidden when the list is empty,
            // and a click listener is added only when that entry has a url.
            if (mid_adv.size() > 0) {
                iv_middle_adv.setVisibility(View.VISIBLE);
                PicUtils.loadImageIfUrl(getMyActivity(), iv_middle_adv, mid_adv.get(0).img);
                if (!StringUtils.isEmpty(mid_adv.get(0).url)) {
                    iv_middle_adv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getMyActivity(), WebActivity.class).putExtra("url", mid_adv.get(0).url));
                        }
                    });

                }

            } else {
                iv_middle_adv.setVisibility(View.GONE);
            }


            // The main course is passed partnerUpcoming false, so its time label collapses fully
            // when the course is not upcoming.
            bindCourseItem(item, false, tv_time, tv_title, iv_teacher, tv_teacher, tv_money, tv_person, tv_hostry_money);

            // The main course's second teacher is bound here because bindCourseItem fills only the
            // first teacher slot.
            if (item.teacher_list.size() > 1) {
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher2, item.teacher_list.get(1).id);
            }
            if (item.teacher_list.size() > 1) {
                PicUtils.loadImage(getMyActivity(), iv_teacher2, item.teacher_list.get(1).lstx);
                tv_teacher2.setText(item.teacher_list.get(1).lsname);
                iv_teacher2.setVisibility(View.VISIBLE);
                tv_teacher2.setVisibility(View.VISIBLE);
            } else {
                iv_teacher2.setVisibility(View.GONE);
                tv_teacher2.setVisibility(View.GONE);
            }


            // freeClassBeans must hold two entries. Each child is passed the other child's
            // upcoming state. Example: if child 0 starts today and child 1 does not, child 1's
            // time becomes INVISIBLE rather than GONE, so both halves reserve the same time-line
            // space.
            bindCourseItem(item.freeClassBeans.get(0), isUpcoming(item.freeClassBeans.get(1)), tv_time2, tv_title2, iv_teacher3, tv_teacher3, tv_money2, tv_person2, tv_hostry_money2);

            bindCourseItem(item.freeClassBeans.get(1), isUpcoming(item.freeClassBeans.get(0)), tv_time3, tv_title3, iv_teacher4, tv_teacher4, tv_money3, tv_person3, tv_hostry_money3);

            // Three click areas: ll_item3 starts the main course, and rl_item3 and rl_item4 start
            // the two child courses.
            bindLiveClick(item, ll_item3);
            bindLiveClick(item.freeClassBeans.get(0), rl_item3);
            bindLiveClick(item.freeClassBeans.get(1), rl_item4);


        }

        /**
         * Binds one course slot into the given views. Unlike CourseViewHolder.bind, it uses
         * isUpcoming, sets the time to one of three visibilities, and also hides the original
         * price when origin is 0.
         */
        private void bindCourseItem(HomeBean.FreeClassBean item, boolean partnerUpcoming, TextView tv_time, TextView tv_title, AvatarImageView iv_teacher, TextView tv_teacher, TextView tv_money, TextView tv_person, TextView tv_hostry_money) {

            if (!StringUtils.isEmpty(item.subject) && DrawableUtils.getSubjectIcon(item.subject) != -1) {
                Drawable drawable = ContextCompat.getDrawable(getMyActivity(), DrawableUtils.getSubjectIcon(item.subject));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                StringUtils.setTextWithDrawable(item.title, drawable, tv_title);
            } else {
                tv_title.setText(item.title);
            }

            int firstSlot = item.teacher_list.size() > 0 ? View.VISIBLE : View.GONE;
            iv_teacher.setVisibility(firstSlot);
            tv_teacher.setVisibility(firstSlot);
            if (item.teacher_list.size() > 0) {
                PicUtils.loadImage(getMyActivity(), iv_teacher, item.teacher_list.get(0).lstx);
                tv_teacher.setText(item.teacher_list.get(0).lsname);
            }

            if (isUpcoming(item)) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(item.time_str);
            } else if (partnerUpcoming) {
                tv_time.setVisibility(View.INVISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }

            if (item.teacher_list.size() > 0) {
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher, item.teacher_list.get(0).id);
            }


            tv_money.setText(item.price == 0 ? "免费" : "￥" + item.price);
            tv_hostry_money.setText("￥" + item.origin);
            tv_person.setVisibility(View.VISIBLE);
            tv_hostry_money.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_person.setText(String.format(getString(R.string.look_person), item.studynum));
            tv_hostry_money.getPaint().setFlags(tv_hostry_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Example: a paid course with origin 0 hides the struck original price here, whereas
            // CourseViewHolder.bind would still show ￥ followed by 0.
            if (item.price == 0 || item.origin == 0) {
                tv_hostry_money.setVisibility(View.GONE);
            } else {
                tv_hostry_money.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * True only when time_str is non-empty, sdt parses to today and recordid is empty. A
     * ParseException is printed and counts as not upcoming.
     */
    private boolean isUpcoming(HomeBean.FreeClassBean item) {

        try {
            return !StringUtils.isEmpty(item.time_str) && DateUtil.isToday(DateUtil.formatDate(item.sdt)) && StringUtils.isEmpty(item.recordid);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 课程表
     */
    class CourseAdapter extends RecyclerView.Adapter {

        /**
         * The list as regrouped by groupFreeClasses, read directly by position.
         */
        List<HomeBean.FreeClassBean> courses;
        Context context;

        public CourseAdapter(Context context, List<HomeBean.FreeClassBean> courses) {
            this.context = context;
            this.courses = courses;

        }

        @Override
        public int getItemViewType(int position) {

            int viewType;

            // The combined row appears only at position 1, and only when groupFreeClasses folded
            // two children into that entry, which CourseViewHolder2 reads.
            if (position == 1 && !courses.get(1).freeClassBeans.isEmpty()) {
                viewType = VIEW_TYPE_COURSE2;
            } else {
                viewType = VIEW_TYPE_COURSE;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            return createCourseHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            bindCourse((BaseCourseViewHolder) viewHolder, position);
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        /**
         * Maps the two view types to their rows. Any other type returns null, but getItemViewType
         * yields only these two.
         */
        public BaseCourseViewHolder createCourseHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case VIEW_TYPE_COURSE:

                    return new CourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public_course, parent, false));

                case VIEW_TYPE_COURSE2:

                    // Inflated with no parent, so layout_ attributes on the root of
                    // item_public_course2 are not applied. The single row is inflated against
                    // parent instead.
                    return new CourseViewHolder2(View.inflate(parent.getContext(), R.layout.item_public_course2, null));

                default:
                    return null;
            }

        }


        /**
         * Delegates to the holder's own bind, so each row type fills its own fields.
         */
        public void bindCourse(BaseCourseViewHolder viewHolder, int position) {

            viewHolder.bind(courses.get(position), position);
        }
    }

    /**
     * 将第三、第四个免费课并入第二个免费课，合并为第二条目
     */
    private List<HomeBean.FreeClassBean> groupFreeClasses(List<HomeBean.FreeClassBean> old) {

        // Changes the given list in place. With at least two courses, the second one gets a
        // non-null freeClassBeans list, which getItemViewType relies on. With two or three courses
        // that list stays empty and the row remains plain.
        if (old != null && old.size() > 1) {

            if (old.get(1).freeClassBeans == null) {
                old.get(1).freeClassBeans = new ArrayList<>();
            }


            // Runs only with four or more courses: entries 2 and 3 move into entry 1. remove(2)
            // runs twice because the first removal shifts the former entry 3 to index 2. Example:
            // A, B, C, D, E becomes A, B, E, with B holding C and D.
            if (old.size() > 3) {
                old.get(1).freeClassBeans.add(old.get(2));
                old.get(1).freeClassBeans.add(old.get(3));
                old.remove(2);
                old.remove(2);
            }

        }

        // A null or one-item list is returned unchanged.
        return old;
    }


    /**
     * 老师列表
     */
    class TeachersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Teachers from the index data, one row each, in list order.
         */
        List<HomeBean.TeachersBean> teachers;
        Context context;

        public TeachersAdapter(Context context, List<HomeBean.TeachersBean> teachers) {
            this.context = context;
            this.teachers = teachers;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createTeacherHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTeacher((TeacherViewholder) holder, position);
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }


        /**
         * viewType is ignored because every teacher row uses one layout. Inflating with no parent
         * drops the root's layout_ attributes.
         */
        public TeacherViewholder createTeacherHolder(ViewGroup parent, int viewType) {
            return new TeacherViewholder(View.inflate(parent.getContext(), R.layout.item_home_teacher, null));
        }

        /**
         * img fills the photo, descr goes to tv_title, lsname to the name and note to
         * tv_description. Tapping the whole ll_item opens the teacher page by id.
         */
        public void bindTeacher(TeacherViewholder holder, int position) {

            PicUtils.loadImage(context, holder.iv_teacher, teachers.get(position).img);
            holder.tv_title.setText(teachers.get(position).descr);
            holder.tv_teacher_name.setText(teachers.get(position).lsname);
            holder.tv_description.setText(teachers.get(position).note);

            AppUtil.setWebOnClick(getMyActivity(), holder.ll_item, teachers.get(position).id);
        }
    }

    /**
     * Middle advert entries from the latest index data. updateHome sets it, and CourseViewHolder2
     * reads it, so it must be set before that row binds.
     */
    private List<HomeBean.MidAdvBean> mid_adv;


    /**
     * Drops the RxBus subscriptions registered for this fragment in initView, so events no longer
     * reach it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);

    }

    /**
     * Request 103 comes from a live_auth 0 tap made while logged out. The course is read back from
     * the freeClassbean extra and started with the user now stored, falling back to 匿名用户 when
     * there is none. Without result data nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 103:
                if (data != null) {
                    mUser = UserManager.getInstance().getUser();

                    HomeBean.FreeClassBean item = data.getParcelableExtra("freeClassbean");
                    LiveUtil.startLive(getMyActivity(), item.classtype, item.videourl, item.roomid, item.classsquenceid, SpUtil.getInstance(getMyActivity()).getString("CC_USERID"), item.liveid, item.recordid, mUser == null ? "匿名用户" : mUser.viewername, mUser == null ? "" : mUser.viewertoken, item.sdt);

                }
                break;
        }
    }

    /**
     * Layout resource for the fragment's view, which must contain the views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.other_fragment_home;
    }

}
