/*
 * Binds LoginOutDialog's title, content and time text views, and sends clicks on the goin and
 * cancel views to its onClick(View); unbind reverses this once. The two click views have no fields
 * on the dialog, so they are held here only so their listeners can be removed.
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

public class LoginOutDialog_ViewBinding implements Unbinder {
  private LoginOutDialog target;

  private View viewGoin;

  private View viewCancel;

  @UiThread
  public LoginOutDialog_ViewBinding(LoginOutDialog target) {
    // This form binds against the target's window decor view. The dialog's content must already be
    // set on that window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutDialog_ViewBinding(final LoginOutDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goin, "method 'onClick'");
    viewGoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOutDialog target = this.target;
    // Nulling target first makes any repeated unbind fail fast with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;

    // Detaching the listeners drops the anonymous classes' hold on the dialog, so the views no
    // longer keep it alive.
    viewGoin.setOnClickListener(null);
    viewGoin = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
