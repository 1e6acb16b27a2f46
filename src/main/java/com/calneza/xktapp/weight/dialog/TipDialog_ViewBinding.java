/*
 * Binds TipDialog's message, title and both buttons, and sends clicks on the goin and cancel views
 * to its onClick(View). unbind clears the fields and listeners once. Each button view is cast for
 * its field and also kept here so its listener can be removed later.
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

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View viewGoin;

  private View viewCancel;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    View view;
    target.signTip = Utils.findRequiredViewAsType(source, R.id.signTip, "field 'signTip'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msgTitle, "field 'msgTitle'", TextView.class);
    // The field posBtn sits on the id goin. The error text names the field, while the lookup and
    // cast use the id.
    view = Utils.findRequiredView(source, R.id.goin, "field 'posBtn' and method 'onClick'");
    target.posBtn = Utils.castView(view, R.id.goin, "field 'posBtn'", TextView.class);
    viewGoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'negBtn' and method 'onClick'");
    target.negBtn = Utils.castView(view, R.id.cancel, "field 'negBtn'", TextView.class);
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
    TipDialog target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signTip = null;
    target.msgTitle = null;
    target.posBtn = null;
    target.negBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    viewGoin.setOnClickListener(null);
    viewGoin = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
