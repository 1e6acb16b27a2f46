/*
 * Fills UpdateDialog's title, cancel and content fields from the layout and sends taps on
 * tv_cancel and tv_update to target.onClick, which tells them apart by id. unbind clears the three
 * fields and both listeners, and it may run only once.
 */
package com.calneza.xktapp.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

/**
 * ButterKnife binding for UpdateDialog: the title, the note and the two buttons, both routed to
 * onClick.
 */
public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View tvUpdateView;

  private View tvCancelView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_cancel is both a field and a click target, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_update has no field; only its listener and tvUpdateView are kept.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    tvUpdateView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // press starts one download request.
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
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_content = null;

    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
