/*
 * onCreate registers the activity with ActivityStackManager, lets the subclass set its content,
 * and binds ButterKnife views. For screens that implement BaseView, it then creates the presenter
 * and model from the first and second type arguments and links them. Only after that do the three
 * setup hooks run. onDestroy undoes this in reverse: it closes the progress dialog, unbinds, and
 * removes the activity from the stack. Toast, keyboard-hiding and blocking-progress helpers are
 * shared by all subclasses.
 */
package com.norsarel.ncrs.commonlib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norsarel.ncrs.commonlib.manager.ActivityStackManager;
import com.norsarel.ncrs.commonlib.utils.GenericUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the content, binds the views, creates presenter and model from the type
 * arguments, then runs initView, setUpView and setUpData. Every instance is kept on the
 * ActivityStackManager while it lives.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(this);
        setUpContentView();
        // Binding must follow setUpContentView, because the views have to exist before they can be
        // found.
        unbinder = ButterKnife.bind(this);
        if (this instanceof BaseView) {
            mPresenter = GenericUtil.getInstance(this, 0);
            mModel = GenericUtil.getInstance(this, 1);
            // setMV runs only when both instances were made. Otherwise either field may hold null
            // from GenericUtil, and the presenter stays unlinked.
            if (mPresenter != null && mModel != null) {
                mPresenter.setMV(mModel, this);
            }
        }
        // The hooks run last, so they can use the bound views and the linked presenter.
        initView();
        setUpView();
        setUpData();
    }

    protected void initView() {
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData();

    /**
     * @param titleResId a string resource shown as the title, or -1 for none
     */
    public void setContentView(int layoutResId, int titleResId) {
        setContentView(layoutResId);
        if (titleResId != -1) {
            setTitle(titleResId);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftPanel(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void handProgressbar(boolean show) {
        if (show) {
            // A single dialog is created lazily and reused. It is not cancelable, so Back can't
            // close it while work runs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is closed before the window goes away.
        handProgressbar(false);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
