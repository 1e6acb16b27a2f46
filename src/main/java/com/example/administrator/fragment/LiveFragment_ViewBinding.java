/*
 * Connects the views of a LiveFragment's layout to the fragment's fields and routes the login
 * button's click to target.onClick(); unbind undoes this. The constructor must run on the UI
 * thread after the layout is inflated, and unbind may be called only once per binding.
 */
package com.example.administrator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.activity.R;
import com.example.administrator.view.LoginLineLayout;

/**
 * @Description:直播登录页面 ButterKnife
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View btnLoginLiveView;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing from source, so a
    // layout change shows up here at bind time.
    view = Utils.findRequiredView(source, R.id.btn_login_live, "field 'btnLoginLive' and method 'onClick'");
    target.btnLoginLive = Utils.castView(view, R.id.btn_login_live, "field 'btnLoginLive'", Button.class);
    btnLoginLiveView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.lllLoginLiveUid = Utils.findRequiredViewAsType(source, R.id.lll_login_live_uid, "field 'lllLoginLiveUid'", LoginLineLayout.class);
    target.lllLoginLiveRoomid = Utils.findRequiredViewAsType(source, R.id.lll_login_live_roomid, "field 'lllLoginLiveRoomid'", LoginLineLayout.class);
    target.lllLoginLiveName = Utils.findRequiredViewAsType(source, R.id.lll_login_live_name, "field 'lllLoginLiveName'", LoginLineLayout.class);
    target.lllLoginLivePassword = Utils.findRequiredViewAsType(source, R.id.lll_login_live_password, "field 'lllLoginLivePassword'", LoginLineLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_login_live_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginLive = null;
    target.lllLoginLiveUid = null;
    target.lllLoginLiveRoomid = null;
    target.lllLoginLiveName = null;
    target.lllLoginLivePassword = null;
    target.mRoot = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    btnLoginLiveView.setOnClickListener(null);
    btnLoginLiveView = null;
  }
}
