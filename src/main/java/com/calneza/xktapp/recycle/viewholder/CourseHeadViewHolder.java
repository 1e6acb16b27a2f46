/*
 * Holds the views of one course header row, which CourseAdapter.bindHeader fills with title, class
 * badge, teachers and expansion arrow.
 */
package com.calneza.xktapp.recycle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.calneza.xktapp.R;

public class CourseHeadViewHolder extends BaseViewHolder {


    /**
     * The whole header area that receives the expand and collapse tap.
     */
    @BindView(R.id.ll_course)
    public LinearLayout ll_course;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_teacher)
    public TextView tv_teacher;
    @BindView(R.id.tv_teacher2)
    public TextView tv_teacher2;

    @BindView(R.id.iv_class)
    public ImageView iv_class;

    /**
     * Its selected state shows whether the section is expanded.
     */
    @BindView(R.id.iv_course_up)
    public ImageView iv_course_up;

    @BindView(R.id.iv_teacher)
    public ImageView iv_teacher;
    @BindView(R.id.iv_teacher2)
    public ImageView iv_teacher2;


    public CourseHeadViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    /**
     * Left empty because all binding is done by the adapter.
     */
    @Override
    public void onBind(int position) {

    }
}
