/*
 * Adds presenter and model wiring to the list fragment: init creates mPresenter and mModel through
 * GenericUtil when the fragment implements BaseView, links them with setMV, and then always calls
 * onActivityCreat. showToast shows a message as a dismissable Snackbar over the recycler, or as a
 * short Toast while the recycler does not exist yet.
 */
package com.norsarel.ncrs.commonlib.base.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.base.BaseModel;
import com.norsarel.ncrs.commonlib.base.BasePresenter;
import com.norsarel.ncrs.commonlib.base.BaseView;
import com.norsarel.ncrs.commonlib.utils.GenericUtil;

public abstract class BaseListFragmentMVP<P extends BasePresenter,M extends BaseModel,T> extends BaseListFragment<T> {

    public P mPresenter;
    public M mModel;
    private Snackbar snackbar;
    /**
     * 利用泛型加载P以及Model
     */
    @Override
    public void init()
    {
        //加载model与presenter
        if(this instanceof BaseView)
        {
            //加载Presenter
            mPresenter=GenericUtil.getInstance(this,0);
            //加载Model
            mModel= GenericUtil.getInstance(this,1);
            // If either instance is missing nothing is linked, yet onActivityCreat still runs, so
            // subclasses can meet a null presenter; the same holds when the fragment is not a
            // BaseView.
            if(mPresenter!=null&&mModel!=null)
            {
                mPresenter.setMV(mModel,this);
            }
        }
        onActivityCreat();
    }
    protected abstract void onActivityCreat();

    public void showToast(String msg) {
        if (recycler != null) {
            // The field keeps the latest Snackbar, and the action below reads it on click, so it
            // dismisses whichever Snackbar was made last.
            snackbar = Snackbar.make(recycler, msg, Snackbar.LENGTH_LONG);
            TextView tv_message = snackbar.getView().findViewById(R.id.snackbar_text);
            tv_message.setTextColor(Color.WHITE);
            tv_message.setTextSize(14);
            snackbar.setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int msgId) {
        // Resolves the string resource and takes the same Snackbar-or-Toast path.
        showToast(getString(msgId));
    }

}
