/*
 * Shows a paged list of courses for the grade saved under "grade", headed by a banner and two
 * contact entries. onActivityCreated adds the header and subscribes to grade changes. onRefresh
 * calls loadClassList, which reads the grade, reloads the banner and asks the presenter for page
 * mCurrentPage. The presenter answers through onNetSucess or onNetFaild; on success, showClassList
 * advances the page and passes the rows to the base list, whose adapter binds each one through
 * viewHolder.
 */
package com.calneza.xktapp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsarel.ncrs.commonlib.base.list.BaseListFragmentMVP;
import com.norsarel.ncrs.commonlib.bean.ClassListBean;
import com.norsarel.ncrs.commonlib.bean.ClassListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.recycle.Conf;
import com.norsarel.ncrs.commonlib.recycle.DividerItemDecoration;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.event.GradeChooseEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.stx.xhb.xbanner.XBanner;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.application.Env;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.DrawableUtils;
import com.calneza.xktapp.utils.PicUtils;
import com.calneza.xktapp.weight.AvatarImageView;

import java.util.List;

import rx.functions.Action1;

public class MallFragment extends BaseListFragmentMVP<HPresenter, HMode, ClassListBean> implements HContract.View {
    /**
     * Grade last read from preferences in loadClassList. It is sent with each list request and
     * handed to the grade chooser, and it may be empty when none has been chosen.
     */
    String grade;
    /**
     * Banner inside the list header. It is set in initHeaderView, so it is null until
     * onActivityCreated has run.
     */
    XBanner banner;

    @Override
    public void onNetSucess(Object o) {
        showClassList((ClassListBeanClaz) o);
    }

    @Override
    protected void onActivityCreat() {
        // Starts the first load through setRefreshing, the same call the grade change handler
        // uses.
        tv_title.setText("报课中心");
        ll_title.setVisibility(View.VISIBLE);
        setRefreshing();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is added to mAdapter before any data arrives, so it sits above the course
        // rows, and banner can be used only after this call.
        initHeaderView();
        RxBus.getInstance().register(this, GradeChooseEvent.class, new Action1<GradeChooseEvent>() {
            @Override
            public void call(GradeChooseEvent event) {
                // Only events with gradeChanged set reload; any other event leaves the list as it
                // is.
                if (event.gradeChanged) {
                    // Reset the page and clear the data before loading. Otherwise the first page
                    // of the new grade would be appended to the old grade's courses, at the old
                    // page number. It loads as a refresh, so no load-more starts meanwhile.
                    mCurrentPage = 1;
                    mDataList.clear();
                    setRefreshing();
                }
            }
        });
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser with the grade from the last load. The list reloads only when
                // a GradeChooseEvent with gradeChanged arrives.
                AppUtil.showChooseGradeDialog(getChildFragmentManager(), grade);
            }
        });

    }

    @Override
    public void onRefresh(int type) {
        // The base call runs first, then the request goes out with whatever mCurrentPage holds at
        // that moment.
        super.onRefresh(type);
        loadClassList();
    }

    private void loadClassList() {
        // The grade may be one saved by MyFragment.showUserInfo. An empty or missing grade shows
        // the "选择年级" prompt on the chooser, but it is still passed to getClassList as is.
        grade = SpUtil.getInstance(getMyActivity()).getString("grade");
        tv_choose.setText(StringUtils.isEmpty(grade) ? "选择年级" : grade);
        // The banner is requested again on every load, later pages included, apart from the list
        // request, so the two results may arrive in either order.
        loadBanner();
        mPresenter.getClassList(grade, mCurrentPage, Conf.DEFAULT_PAGE_SIZE);
    }

    private void loadBanner() {
        // Banner failures are ignored, so the banner keeps whatever it showed before.
        mModel.getlaunchPicture(4)
                .subscribe(new ApiObserver<SplashBean>() {
                    @Override
                    public void onSuccess(SplashBean splashBean) {
                        showBanner(splashBean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void showBanner(SplashBean splashBean) {
        // An empty list gets one blank entry so the banner still has a page to show. The list
        // object from the response is changed in place.
        if (splashBean.list.size() == 0) {
            splashBean.list.add(new SplashBean.ListBean());
        }
        banner.setBannerData(splashBean.list);
        banner.setAutoPlayAble(true);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner page is an ImageView, filled from its entry's img through
                // loadImageWithDefault.
                PicUtils.loadImageWithDefault(getMyActivity(), (ImageView) view, ((SplashBean.ListBean) model).img);

            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                SplashBean.ListBean bannerBean = (SplashBean.ListBean) model;
                // Entries with an empty url do nothing on tap; the others open WebActivity with
                // the url as an extra.
                if (!StringUtils.isEmpty(bannerBean.url)) {
                    startActivity(new Intent(getMyActivity(), WebActivity.class).putExtra("url", bannerBean.url));
                }

            }
        });
    }


    @Override
    public void onNetFaild(String err) {
        showToast(err);
        // Ends the loading state. mCurrentPage is not advanced, so the next attempt asks for the
        // same page.
        recycler.applyLoadState();
    }

    public void showClassList(ClassListBeanClaz bean) {
        // Advances the page before handing over the rows. For example, after page 1 arrives
        // mCurrentPage is 2, so the next load asks for page 2. The text goes with the rows to
        // loadSuccess and tells the user that the grade has no courses on sale and to choose
        // another.
        mCurrentPage++;
        loadSuccess(bean.list, "该年级没有在售课程，请重新选择");
    }

    private AlertDialog alertDialog;

    private void initHeaderView() {
        View headerView = LayoutInflater.from(getMyActivity()).inflate(R.layout.other_mall_header, null);
        banner = headerView.findViewById(R.id.banner);
        headerView.findViewById(R.id.rl_zixun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as logged out only when IS_LOGIN is 0 and USER_ID is empty. Then
                // the login screen opens with isCheck set; otherwise the feedback dialog opens.
                if (SpUtil.getInstance(getMyActivity()).getInt("IS_LOGIN") == 0 && StringUtils.isEmpty(SpUtil.getInstance(getMyActivity()).getString("USER_ID")))
                    startActivity(new Intent(getMyActivity(), LoginActivity.class).putExtra("isCheck", true));
                else
                    AppUtil.showFeedbackDialog(getChildFragmentManager(), getMyActivity(), "", false);

            }
        });
        headerView.findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog uses getFragmentManager, while the feedback dialog uses the child
                // manager.
                AppUtil.showCustomerCallDialog(getFragmentManager(), getMyActivity());

            }
        });

        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.widget_list_divider, 15, 15, true);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_public_course, so viewType does not change the layout.
        return new viewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_public_course, parent, false));
    }

    /**
     * Holds one course row. ButterKnife.bind fills its fields through the binding class, and
     * classBean keeps the item last bound so that a tap opens that course.
     */
    class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_person)
        TextView tv_person;
        @BindView(R.id.tv_hostry_money)
        TextView tv_hostry_money;
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;
        @BindView(R.id.tv_teacher2)
        TextView tv_teacher2;
        @BindView(R.id.iv_teacher)
        AvatarImageView iv_teacher;
        @BindView(R.id.iv_teacher2)
        AvatarImageView iv_teacher2;
        @BindView(R.id.rv_tag)
        RecyclerView rv_tag;

        public viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        ClassListBean classBean;

        @Override
        public void bindData(int position) {
            classBean = mDataList.get(position);
            // getSubjectIcon returns -1 when a subject has no icon; in that case, as with an empty
            // subject, the plain title is shown.
            if (!StringUtils.isEmpty(classBean.subject) && DrawableUtils.getSubjectIcon(classBean.subject) != -1) {
                Drawable drawable = ContextCompat.getDrawable(getMyActivity(), DrawableUtils.getSubjectIcon(classBean.subject));
                // A drawable has empty bounds until they are set, so it is sized to its minimum
                // width and height before it goes into the title.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                StringUtils.setTextWithDrawable(classBean.title, drawable, tv_title);
            } else {
                tv_title.setText(classBean.title);
            }

            if (classBean.tag_list != null && classBean.tag_list.size() > 0) {
                // A new horizontal layout manager and a new TagAdapter are set on each bind, so a
                // recycled row never shows the previous course's tags.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getMyActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rv_tag.setLayoutManager(layoutManager);
                rv_tag.setFocusableInTouchMode(false);
                rv_tag.setVisibility(View.VISIBLE);
                // The spacing is added once per tag list, as a rebound row keeps its decoration.
                if (rv_tag.getItemDecorationCount() == 0)
                    rv_tag.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
                            outRect.right = 10;
                        }
                    });
                rv_tag.setAdapter(new TagAdapter(classBean.tag_list));
            } else {
                // With no tags the inner list is hidden but keeps its adapter; the adapter is
                // replaced the next time this row binds a course with tags.
                rv_tag.setVisibility(View.GONE);

            }


            // teacher_list is dereferenced without a null check, so it must be non-null. An empty
            // list hides the teacher views.
            int firstSlot = classBean.teacher_list.size() > 0 ? View.VISIBLE : View.GONE;
            iv_teacher.setVisibility(firstSlot);
            tv_teacher.setVisibility(firstSlot);
            // Teacher slots follow the list size: 0 hides both, 1 shows the first and hides the
            // second, and 2 or more show the first two and ignore the rest. For example, three
            // teachers show entries 0 and 1 only.
            if (classBean.teacher_list.size() > 0) {
                PicUtils.loadImage(getMyActivity(), iv_teacher, classBean.teacher_list.get(0).lstx);
                tv_teacher.setText(classBean.teacher_list.get(0).lsname);
                if (classBean.teacher_list.size() > 1) {
                    PicUtils.loadImage(getMyActivity(), iv_teacher2, classBean.teacher_list.get(1).lstx);
                    tv_teacher2.setText(classBean.teacher_list.get(1).lsname);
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

            // A price of 0 shows "免费"; any other value is appended to ￥ as it prints.
            tv_money.setText(classBean.price == 0 ? "免费" : "￥" + classBean.price);
            tv_person.setText("原价￥" + classBean.origin_price);
            tv_person.setVisibility(View.VISIBLE);
            // tv_hostry_money is always hidden in this list, while the current and original prices
            // are always shown.
            tv_hostry_money.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed into the existing paint flags, so other flags stay
            // and repeated binds give the same result.
            tv_person.getPaint().setFlags(tv_person.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Tapping a teacher's avatar goes through setWebOnClick with that teacher's id. The
            // second avatar gets its handler only when a second teacher exists.
            if (classBean.teacher_list.size() > 0)
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher, classBean.teacher_list.get(0).id);
            if (classBean.teacher_list.size() > 1) {
                AppUtil.setWebOnClick(getMyActivity(), iv_teacher2, classBean.teacher_list.get(1).id);

            }


        }

        @Override
        public void onItemClick(View view, int position) {
            super.onItemClick(view, position);
            // isRapidClick drops taps that come too soon after another, so a double tap opens a
            // single page.
            if (AppUtil.isRapidClick())
                return;
            // The detail url is Env.classDetailsUrl plus the course id; for example, classunitid
            // 12 gives classDetailsUrl followed by ?classid=12.
            startActivity(new Intent(getMyActivity(), WebActivity.class).putExtra("url", Env.classDetailsUrl + "?classid=" + classBean.classunitid));
        }
    }


    /**
     * Holds one tag chip from other_mall_tag. tagText is looked up directly, not through
     * ButterKnife.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Lists one course's tag strings in the horizontal rv_tag. The list is held, not copied, so
     * its size decides the chip count.
     */
    class TagAdapter extends RecyclerView.Adapter {
        List<String> list;

        public TagAdapter(List<String> list) {
            this.list = list;
        }

        /**
         * The second argument receives the view type from onCreateViewHolder, not a position; only
         * one type exists.
         */
        public TagViewHolder createTagViewHolder(ViewGroup parent, int position) {
            return new TagViewHolder(LayoutInflater.from(getMyActivity()).inflate(R.layout.other_mall_tag, parent, false));
        }

        public void bindTagViewHolder(TagViewHolder holder, int position) {
            holder.tagText.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTagViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates TagViewHolder.
            bindTagViewHolder((TagViewHolder) holder, position);
        }
    }


}
