/*
 * Connects LoginActivity to its layout. The constructor finds each view by id, stores six of them
 * in the activity's fields and sends five views' clicks to its onClick; unbind reverses that. Each
 * clicked view is also held here so unbind can remove its listener, including tv_goforget and
 * tv_goregister, which the activity has no field for.
 */
package com.calneza.xktapp.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.ncrs.commonlib.wieght.LabelEditText;
import com.norsarel.ncrs.commonlib.wieght.PasswordEditText;
import com.calneza.xktapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvCommitView;

  private View tvRuleView;

  private View tvBackView;

  private View tvGoforgetView;

  private View tvGoregisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, naming the field in the
    // message.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", LabelEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", PasswordEditText.class);
    // Clicks pass through DebouncingOnClickListener, so a rapid second tap on a bound view is
    // dropped.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onClick'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cb_rule gets a field only; submitLogin reads its checked state instead of listening for
    // clicks.
    target.cb_rule = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'cb_rule'", CheckBox.class);
    // tv_goforget and tv_goregister are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_goforget, "method 'onClick'");
    tvGoforgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goregister, "method 'onClick'");
    tvGoregisterView = view;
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
    LoginActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, and below, the views' listeners that point
    // back to the activity.
    target.et_username = null;
    target.et_password = null;
    target.tv_commit = null;
    target.tv_rule = null;
    target.tv_back = null;
    target.cb_rule = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvGoforgetView.setOnClickListener(null);
    tvGoforgetView = null;
    tvGoregisterView.setOnClickListener(null);
    tvGoregisterView = null;
  }
}
