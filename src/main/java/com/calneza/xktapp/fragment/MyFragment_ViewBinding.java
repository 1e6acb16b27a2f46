/*
 * Binds MyFragment's views and routes clicks on eight of them to its onClick. The constructor
 * finds each view by id and stores the four that MyFragment declares as fields. It keeps all eight
 * here, each with a debouncing listener. unbind later nulls the fragment's fields and removes
 * every listener, and it may run only once per binding.
 */
package com.calneza.xktapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;
import com.calneza.xktapp.weight.AvatarImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * All eight clickable views are held here, including those with no field on the fragment, so
   * unbind can remove their listeners.
   */
  private View ivHeadView;

  private View ltPhoneView;

  private View ltGradeView;

  private View ltKefuView;

  private View ltNoticeView;

  private View ltPwdView;

  private View ltOutView;

  private View ltAboutView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast to the field's type,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", AvatarImageView.class);
    ivHeadView = view;
    // Each listener forwards the clicked view to onClick, which tells the views apart by id.
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_phone, "field 'lt_phone' and method 'onClick'");
    target.lt_phone = Utils.castView(view, R.id.lt_phone, "field 'lt_phone'", TextView.class);
    ltPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_grade, "field 'lt_grade' and method 'onClick'");
    target.lt_grade = Utils.castView(view, R.id.lt_grade, "field 'lt_grade'", TextView.class);
    ltGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // lt_kefu and the views after it are click targets only, so the view is not cast and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.lt_kefu, "method 'onClick'");
    ltKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_notice, "method 'onClick'");
    ltNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_pwd, "method 'onClick'");
    ltPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_out, "method 'onClick'");
    ltOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_about, "method 'onClick'");
    ltAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The binding keeps no target after the first call, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_title = null;
    target.lt_phone = null;
    target.lt_grade = null;

    // Listeners are removed as well as fields, because each listener holds the fragment and would
    // keep it reachable from the views.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ltPhoneView.setOnClickListener(null);
    ltPhoneView = null;
    ltGradeView.setOnClickListener(null);
    ltGradeView = null;
    ltKefuView.setOnClickListener(null);
    ltKefuView = null;
    ltNoticeView.setOnClickListener(null);
    ltNoticeView = null;
    ltPwdView.setOnClickListener(null);
    ltPwdView = null;
    ltOutView.setOnClickListener(null);
    ltOutView = null;
    ltAboutView.setOnClickListener(null);
    ltAboutView = null;
  }
}
