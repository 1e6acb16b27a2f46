/*
 * A list fragment with raw type arguments whose setup hook is empty and whose holder factory
 * returns null, so it adds no loading or row code of its own.
 */
package com.calneza.xktapp.fragment.course;

import android.view.ViewGroup;

import com.norsarel.ncrs.commonlib.base.list.BaseListFragmentMVP;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;

public class EndLiveFragment extends BaseListFragmentMVP {

    public static EndLiveFragment newInstance() {
        return new EndLiveFragment();
    }

    @Override
    protected void onActivityCreat() {

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
