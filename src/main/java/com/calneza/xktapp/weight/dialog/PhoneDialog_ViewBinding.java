/*
 * Fills PhoneDialog's two edit fields and its get-code button, and sends clicks on get-code,
 * commit and close to its onClick(View), where the view id picks the action. All lookups are
 * required, so a layout lacking any of these ids throws while binding.
 */
package com.calneza.xktapp.weight.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class PhoneDialog_ViewBinding implements Unbinder {
  private PhoneDialog target;

  private View viewTvGetcode;

  private View viewTvCommit;

  private View viewIvClose;

  @UiThread
  public PhoneDialog_ViewBinding(PhoneDialog target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    // The get-code button is both a field, which the countdown relabels and disables, and a click
    // source. So one lookup is cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    viewTvGetcode = view;
    // Debouncing keeps a fast double tap from firing two code requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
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
    PhoneDialog target = this.target;
    // A second unbind throws here, since target is the only record of whether the bindings are
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_phone_code = null;
    target.tv_getcode = null;

    // Listeners are removed from every kept view, including commit and close, which have no field
    // on the dialog.
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
