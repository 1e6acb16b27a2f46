/*
 * Connects ForgetPasswordActivity to its layout in Butterknife's style. The constructor looks up
 * each view by id, stores it in the activity's field and routes four views' clicks to the
 * activity's onClick; unbind clears all of it. The four clicked views are also kept in this
 * object's own fields so their listeners can be removed later, including tv_back, which has no
 * field on the activity.
 */
package com.calneza.xktapp.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.ncrs.commonlib.wieght.LabelEditText;
import com.calneza.xktapp.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvGetcodeView;

  private View tvGoregisterView;

  private View tvCommitView;

  private View tvBackView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the text names the field for that error.
    target.ll_getcode = Utils.findRequiredViewAsType(source, R.id.ll_getcode, "field 'll_getcode'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", LabelEditText.class);
    // Looked up once and used both for the field and for the click listener; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", LabelEditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", LabelEditText.class);
    target.tv_goforget = Utils.findRequiredViewAsType(source, R.id.tv_goforget, "field 'tv_goforget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goregister, "field 'tv_goregister' and method 'onClick'");
    target.tv_goregister = Utils.castView(view, R.id.tv_goregister, "field 'tv_goregister'", TextView.class);
    tvGoregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.ll_getcode = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_username = null;
    target.et_password = null;
    target.et_password2 = null;
    target.tv_goforget = null;
    target.tv_goregister = null;
    target.tv_line = null;
    target.tv_commit = null;

    // Removing the listeners stops later clicks on the old views from reaching the activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvGoregisterView.setOnClickListener(null);
    tvGoregisterView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
