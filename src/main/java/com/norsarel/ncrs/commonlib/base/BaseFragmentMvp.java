/*
 * Everything is set up in onCreateView: it inflates getLayoutId, binds ButterKnife to that view
 * and reads the cached user once. For fragments implementing BaseView it also creates the
 * presenter and model from the type arguments and links them. onDestroyView closes the progress
 * dialog and unbinds, so the view-bound fields are valid only between those two calls.
 * onActivityCreated comes after onCreateView, so BaseFragment's init finds all of this ready.
 */
package com.norsarel.ncrs.commonlib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.utils.GenericUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with its own layout, bound views, the cached user and a presenter and model made from
 * its type arguments.
 */
public abstract class BaseFragmentMvp<P extends BasePresenter, M extends BaseModel> extends BaseFragment {
    public P mPresenter;
    public M mModel;
    protected User mUser;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A snapshot: mUser keeps the value it had when the view was made, even if UserManager
        // changes later, and is null when no user is set.
        mUser = UserManager.getInstance().getUser();
        if (this instanceof BaseView) {
            mPresenter = GenericUtil.getInstance(this, 0);
            mModel = GenericUtil.getInstance(this, 1);
            if (mPresenter != null && mModel != null) {
                mPresenter.setMV(mModel, this);
            }
        }
        return view;
    }

    public abstract int getLayoutId();

    public void showToast(String msg) {
        // getContext is null while detached, and the toast is then dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void handProgressbar(boolean show) {
        if (show) {
            if (progressDialog == null) {
                // The dialog is created once per fragment on the host activity. Unlike the
                // activity version, it keeps ProgressDialog's default cancelable setting.
                progressDialog = new ProgressDialog(getMyActivity());
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        handProgressbar(false);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
