/*
 * Holds the views of one course unit row, which CourseAdapter.bindChild fills with number, title,
 * time and live-state button.
 */
package com.calneza.xktapp.recycle.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;
import com.calneza.xktapp.R;

public class CourseDescViewHolder extends BaseViewHolder {


    @BindView(R.id.tv_num)
    public TextView tv_num;

    /**
     * Bound to the tv_title view of the unit layout.
     */
    @BindView(R.id.tv_title)
    public TextView title;


    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_time2)
    public TextView tv_time2;

    @BindView(R.id.tv_living)
    public TextView tv_living;


    public CourseDescViewHolder(View view) {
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
