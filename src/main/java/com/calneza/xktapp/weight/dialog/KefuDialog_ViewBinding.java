/*
 * Wires KefuDialog's views into its fields, and sends clicks on the commit button, the call row
 * and the close icon to its single onClick(View); unbind undoes all of it. The constructor must
 * run after the dialog's layout is inflated into source. Every lookup is required, so a missing id
 * throws an exception whose message names the field or method. unbind may run only once, and a
 * second call throws.
 */
package com.calneza.xktapp.weight.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class KefuDialog_ViewBinding implements Unbinder {
  private KefuDialog target;

  /**
   * The views that carry listeners are kept here so unbind can detach them. This includes
   * iv_close, which has no field on the dialog.
   */
  private View viewTvCommit;

  private View viewLlCall;

  private View viewIvClose;

  @UiThread
  public KefuDialog_ViewBinding(KefuDialog target, View source) {
    this.target = target;

    View view;
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.ll_zixun = Utils.findRequiredViewAsType(source, R.id.ll_zixun, "field 'll_zixun'", LinearLayout.class);
    target.et_zixun = Utils.findRequiredViewAsType(source, R.id.et_zixun, "field 'et_zixun'", EditText.class);
    // The commit button is both a field and a click source. It is looked up once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a quick double tap submits once. The tapped view is passed on so onClick can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The call text is only read or written by the dialog, so it gets a field but no listener.
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onClick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    viewLlCall = view;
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
    KefuDialog target = this.target;
    // The nulled target is the only record of a finished unbind, so a repeated call fails here
    // with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.et_title = null;
    target.ll_name = null;
    target.et_name = null;
    target.ll_phone = null;
    target.et_phone = null;
    target.ll_zixun = null;
    target.et_zixun = null;
    target.tv_commit = null;
    target.tv_call = null;
    target.ll_call = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
