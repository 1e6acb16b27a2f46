/*
 * Fills HomeFragment's five view fields from an inflated layout and routes taps on tv_choose to
 * target.onClick, and unbind clears those fields and that listener. Build one binding per inflated
 * layout and unbind it exactly once.
 */
package com.calneza.xktapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;
import com.norsarel.ncrs.commonlib.recycle.MySwipeRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * ButterKnife binding for HomeFragment. All five ids are required; tv_choose is also the grade
 * picker's click target.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvChooseView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onClick'");
    target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    // Kept so unbind can detach the listener after target is gone.
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose = null;
    target.rv_recommend = null;
    target.rv_teacher = null;
    target.refresh_layout = null;
    target.banner = null;

    // Detaching the listener drops the reference to target that the anonymous class holds.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
  }
}
