/*
 * Abstract holder for rows that bind a HomeBean.FreeClassBean with its position through the bind
 * method each subclass supplies.
 */
package com.calneza.xktapp.recycle.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.bean.HomeBean;

public abstract class BaseCourseViewHolder extends RecyclerView.ViewHolder {


    public BaseCourseViewHolder(View itemView) {
        super(itemView);
    }


    public abstract void bind(HomeBean.FreeClassBean freeClassBean, int position);
}
