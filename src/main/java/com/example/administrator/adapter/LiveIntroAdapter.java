/*
 * RecyclerView adapter that lists courses, with an optional header view at position 0. When a
 * header is set, every adapter position after it is shifted by one when indexing into courses, and
 * the item count grows by one. Each row shows the course title, its time and a status label chosen
 * from the status code.
 */
package com.example.administrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.activity.R;
import com.example.administrator.bean.CourseEntity;

import java.util.ArrayList;

public class LiveIntroAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;


    public LiveIntroAdapter(Context context, ArrayList<CourseEntity> array) {
        this.context = context;
        courses = array;
    }

    /**
     * Optional header; when it is non-null it occupies position 0, and everything below shifts
     * down by one.
     */
    private View mHeaderView;
    Context context;
    ArrayList<CourseEntity> courses;


    final class IntroViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_intro_title)
        TextView tv_intro_title;
        @BindView(R.id.tv_intro_time)
        TextView tv_intro_time;
        @BindView(R.id.tv_intro_status)
        TextView tv_intro_status;

        public IntroViewHolder(View itemView) {
            super(itemView);
            // The header view has no course TextViews, so the view binding is skipped for it and
            // its fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }

    }

    public void addHeaderView(View itemView) {
        mHeaderView = itemView;
        // Only a single insertion at 0 is announced; calling this again replaces the header view
        // without any further notification.
        notifyItemInserted(0);
    }

    public IntroViewHolder createIntroViewHolder(ViewGroup viewGroup, int viewType) {
        // The header view itself is returned as the holder, so one header instance backs position
        // 0.
        if (mHeaderView != null && viewType == VIEW_TYPE_HEADER) {
            return new IntroViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup, false);
        return new IntroViewHolder(view);
    }

    public void bindIntroViewHolder(final IntroViewHolder holder, int pos) {
        int viewType = getItemViewType(pos);
        if (viewType == VIEW_TYPE_HEADER) {
            return;
        }

        // The header slot is subtracted from the position: with a header set, adapter position 3
        // reads courses.get(2); without one it reads courses.get(3).
        final int position = (mHeaderView == null) ? pos : pos - 1;

        holder.tv_intro_title.setText(courses.get(position).getTitle());
        holder.tv_intro_time.setText(courses.get(position).getTime() + "");
        // Status 0 shows "可回放", 1 "正在直播" and 2 "未开始"; any other code leaves the text as it was,
        // which may come from a recycled row.
        switch (courses.get(position).getStatus()) {
            case 0:
                holder.tv_intro_status.setText("可回放");
                break;
            case 1:
                holder.tv_intro_status.setText("正在直播");
                break;
            case 2:
                holder.tv_intro_status.setText("未开始");
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIntroViewHolder((IntroViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIntroViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return VIEW_TYPE_ITEM;
        }
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example, with 5 courses the count is 6 when a header is set and 5 when there is
        // none.
        return mHeaderView == null ? courses.size() : courses.size() + 1;
    }
}
