/*
 * Shows courses as collapsible sections in a RecyclerView: each course has a header row with
 * subject icon, class badge and up to two teachers, then its live units (shown only while the
 * section is expanded), then a footer row. Expansion is kept in expandedStates by section index,
 * and a header tap clears that map first, so only one section is open at a time. Tapping a header
 * whose unit list is empty fetches the units from HomeApi into that same list before refreshing.
 * Each unit row picks wait, live or replay from the current time and starts playback through
 * LiveUtil.
 */
package com.calneza.xktapp.recycle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.R;
import com.calneza.xktapp.recycle.viewholder.CourseDescViewHolder;
import com.calneza.xktapp.recycle.viewholder.CourseHeadViewHolder;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.DrawableUtils;
import com.calneza.xktapp.utils.LiveUtil;
import com.calneza.xktapp.utils.PicUtils;
import com.calneza.xktapp.weight.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseAdapter extends SectionedRecyclerViewAdapter {


    /**
     * Held by reference, not copied, so later changes to the caller's list show up after the next
     * notifyDataSetChanged; each section's unitList is filled in place by loadTodayList.
     */
    private ArrayList<CourseListBeanClaz.ListBean> mDataList; // 数据实体类
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read once here, then read again inside each unit click so a user change after binding is
     * picked up.
     */
    private User mUser;
    /**
     * Missing keys read as false, so every section starts collapsed and after clear() only the one
     * key stored on the last tap can be true.
     */
    private SparseBooleanArray expandedStates; // 维护每个组的展开或关闭状态


    public CourseAdapter(Context context, ArrayList<CourseListBeanClaz.ListBean> data) {
        mDataList = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        expandedStates = new SparseBooleanArray(); // 初始化状态
        mUser = UserManager.getInstance().getUser();
    }


    @Override
    protected int getDataCount() {
        // One normal row per course, the same count as the sections.
        return getSectionCount();
    }


    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Normal rows reuse the section header layout and holder.
        return this.createHeaderViewHolder(parent, viewType);
    }

    @Override
    protected int getSectionCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    protected int getSectionItemCount(int section) {

        // Reads how many units the section holds; a null list counts as zero.
        int size = mDataList.get(section).unitList == null ? 0 : mDataList.get(section).unitList.size();

        // A collapsed section reports no rows even when its units are loaded; for example 5 units
        // give 0 rows collapsed and 5 rows expanded.
        if (size >= 0 && !expandedStates.get(section)) { //当前组没有打开的时候返回 0
            size = 0;
        }

        return mDataList.get(section).unitList == null ? 0 : size;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    protected CourseHeadViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_course_section, parent, false);
        return new CourseHeadViewHolder(v);
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // 加载底部布局
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View footerView = inflater.inflate(R.layout.item_footer, parent, false);
        // 创建并返回 FooterViewHolder
        return new FooterViewHolder(footerView);
    }

    protected CourseDescViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_course_item, parent, false);
        return new CourseDescViewHolder(v);
    }


    @Override
    protected void bindHeader(BaseViewHolder holder, int section) {
        //切换自定义的 HeaderViewHolder
        bindHeader((CourseHeadViewHolder) holder, section);
    }

    protected void bindHeader(CourseHeadViewHolder holder, int section) {


        //插入图标
        if (!StringUtils.isEmpty(mDataList.get(section).subject) && DrawableUtils.getSubjectIcon(mDataList.get(section).subject) != -1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, DrawableUtils.getSubjectIcon(mDataList.get(section).subject));
            Drawable arrowDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_course_up);
            // The subject icon needs explicit bounds before it can be drawn beside the text; here
            // it uses its own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            StringUtils.setTextDrawables(mDataList.get(section).name, drawable, arrowDrawable, holder.tv_title);
        } else {
            holder.tv_title.setText(mDataList.get(section).name);

        }

        // Type 0 hides the class badge, while types 1 and 2 show it with different images.
        switch (mDataList.get(section).type) {
            case 0:
                holder.iv_class.setVisibility(View.GONE);
                break;
            case 1:
                holder.iv_class.setImageResource(R.mipmap.ic_normal);
                holder.iv_class.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iv_class.setImageResource(R.mipmap.ic_weekday);
                holder.iv_class.setVisibility(View.VISIBLE);
                break;
        }
        // At most the first two teachers are shown. The second avatar and name appear only when
        // the list has two or more entries; an empty list hides them all.
        int firstSlot = mDataList.get(section).teacher_list.size() > 0 ? View.VISIBLE : View.GONE;
        holder.iv_teacher.setVisibility(firstSlot);
        holder.tv_teacher.setVisibility(firstSlot);
        if (mDataList.get(section).teacher_list.size() > 0) {
            PicUtils.loadImage(mContext, holder.iv_teacher, mDataList.get(section).teacher_list.get(0).lstx);
            holder.tv_teacher.setText(mDataList.get(section).teacher_list.get(0).lsname);
            if (mDataList.get(section).teacher_list.size() > 1) {
                PicUtils.loadImage(mContext, holder.iv_teacher2, mDataList.get(section).teacher_list.get(1).lstx);
                holder.tv_teacher2.setText(mDataList.get(section).teacher_list.get(1).lsname);
                holder.iv_teacher2.setVisibility(View.VISIBLE);
                holder.tv_teacher2.setVisibility(View.VISIBLE);
            } else {
                holder.iv_teacher2.setVisibility(View.GONE);
                holder.tv_teacher2.setVisibility(View.GONE);
            }
        } else {
            holder.iv_teacher2.setVisibility(View.GONE);
            holder.tv_teacher2.setVisibility(View.GONE);
        }
        // A teacher avatar's click handler is set only when that teacher exists in the list.
        if (mDataList.get(section).teacher_list.size() > 0) {
            AppUtil.setWebOnClick((Activity) mContext, holder.iv_teacher, mDataList.get(section).teacher_list.get(0).id);
        }
        if (mDataList.get(section).teacher_list.size() > 1) {
            AppUtil.setWebOnClick((Activity) mContext, holder.iv_teacher2, mDataList.get(section).teacher_list.get(1).id);
        }
        // The arrow's selected state mirrors the stored expansion so a recycled header shows the
        // right direction.
        holder.iv_course_up.setSelected(expandedStates.get(section));

        holder.ll_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap inverts this section's current state; with section 2 open, tapping
                // section 4 leaves the map as {4: true} and section 2 folds, while tapping section
                // 2 again stores false and closes it.
                boolean isExpanded = expandedStates.get(section);
                holder.iv_course_up.setSelected(!isExpanded);
                // 更新状态
                expandedStates.clear();
                expandedStates.put(section, !isExpanded);

                LogUtil.logError("打开状态" + isExpanded);

                // Units already loaded only need a redraw; an empty list triggers a fetch that
                // fills it and redraws on success.
                if (mDataList.get(section).unitList.size() > 0) {
                    notifyDataSetChanged();
                } else {
                    loadTodayList(mDataList.get(section).classroomunitid, mDataList.get(section).unitList);
                }
            }
        });
    }

    //收起所有的
    public void collapseAll() {
        // Emptying the map makes every section report zero items, so all rows but headers and
        // footers disappear.
        expandedStates.clear();
        notifyDataSetChanged(); // 通知适配器数据已更新，这样RecyclerView会重新绘制
    }

    /**
     * Requests the units for the given classroom id and writes them into units, which is the
     * section's own unitList, so the adapter's counts change once the list is filled.
     */
    private void loadTodayList(int classId, ArrayList<TodayLiveBean> units) {

        ApiFactory.getInstance()
                .getApi(HomeApi.class)
                .getTodayList(classId, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TodayLiveBeanClaz>() {
                    @Override
                    public void onSuccess(TodayLiveBeanClaz todayLiveBeanClaz) {
                        // Replaces the list passed in, so a second tap's fetch does not add the
                        // units twice.
                        units.clear();
                        units.addAll(todayLiveBeanClaz.list); // 添加进数据
                        notifyDataSetChanged(); // 更新 RecyclerView
                    }

                    @Override
                    public void onError(String error) {
                        // 显示错误提示
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void bindFooter(BaseViewHolder holder, int itemPosition) {
        // 检查是否为最后一项
        if (itemPosition == mDataList.size() - 1) {
            ((FooterViewHolder) holder).footerText.setVisibility(View.VISIBLE); // 显示文字
        } else {
            ((FooterViewHolder) holder).footerText.setVisibility(View.GONE); // 隐藏文字
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int section, int itemPosition) {
        bindChild((CourseDescViewHolder) holder, section, itemPosition);


    }

    protected void bindChild(CourseDescViewHolder holder, int section, int relativePosition) {
        // relativePosition indexes the section's unit list, which is only non-empty for rows of an
        // expanded section.
        TodayLiveBean unit = mDataList.get(section).unitList.get(relativePosition);
        // sdt and edt are compared in seconds, so the current time is divided down from
        // milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;

        // For sdt 1000 and edt 4600: now 999 shows the waiting state, 1000 through 4600 inclusive
        // shows the live state, and 4601 or later shows replay.
        if (timestamp < unit.sdt) {
            // 直播未开始
            holder.tv_living.setText("等待开始");
            holder.tv_living.setTextColor(mContext.getResources().getColor(R.color.txt_8));
            holder.tv_living.setBackground(mContext.getResources().getDrawable(R.drawable.shape_live_bg2));
            // Waiting units cannot be tapped; the other two states turn clicking back on.
            holder.tv_living.setClickable(false);
            holder.tv_time2.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_time2.setText(unit.time_str);
        } else if (timestamp >= unit.sdt && timestamp <= unit.edt) {
            // 直播进行中
            holder.tv_living.setText("进入直播");
            holder.tv_living.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_living.setBackground(mContext.getResources().getDrawable(R.drawable.shape_button_bg));
            holder.tv_living.setClickable(true);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time2.setVisibility(View.GONE);
            holder.tv_time.setText(unit.time_str);
        } else {
            // 回放可看
            holder.tv_living.setText("查看回放");
            holder.tv_living.setClickable(true);
            holder.tv_living.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.tv_living.setBackground(mContext.getResources().getDrawable(R.drawable.shape_live_bg));
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_time2.setVisibility(View.VISIBLE);
            holder.tv_time2.setText(unit.time_str);
        }

        holder.tv_num.setText(unit.num);
        holder.title.setText(unit.name);


        holder.tv_living.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the rapid-click window are ignored so playback is not
                // started twice.
                if (AppUtil.isRapidClick()) {
                    return;
                }
                mUser = UserManager.getInstance().getUser(); // 在这里更新 mUser 的值
                // Passes the unit's room, live and record ids, the id stored under CC_USERID in
                // shared preferences, and the current user's viewer name and token.
                LiveUtil.startLive((Activity) mContext, unit.classtype, unit.videourl, unit.roomid, unit.classsquenceid,
                        SpUtil.getInstance(mContext).getString("CC_USERID"), unit.liveid, unit.recordid,
                        mUser.viewername, mUser.viewertoken, unit.sdt);
            }
        });
    }


    // 底部项的ViewHolder
    class FooterViewHolder extends BaseViewHolder {
        /**
         * Holds the footer text view whose visibility bindFooter sets.
         */
        TextView footerText;

        public FooterViewHolder(View view) {
            super(view);
            footerText = view.findViewById(R.id.tv_footer);
        }


        @Override
        public void onBind(int position) {

        }
    }


    @Override
    protected boolean hasFooter(int section) {
        // Every section is given a footer row.
        return true;
    }


}
