/*
 * Connects the views of one TodayLiveFragment row holder. The constructor looks up eight child
 * views of the row by id and stores them in the holder's fields. unbind clears the same fields so
 * the holder no longer keeps them.
 */
package com.calneza.xktapp.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;
import com.calneza.xktapp.weight.AvatarImageView;

public class TodayLiveFragment$viewHolder_ViewBinding implements Unbinder {
  private TodayLiveFragment.viewHolder target;

  @UiThread
  public TodayLiveFragment$viewHolder_ViewBinding(TodayLiveFragment.viewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row or has another
    // view type; the quoted field name appears in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher2, "field 'tv_teacher2'", TextView.class);
    target.tv_living = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", AvatarImageView.class);
    target.iv_teacher2 = Utils.findRequiredViewAsType(source, R.id.iv_teacher2, "field 'iv_teacher2'", AvatarImageView.class);
    target.ll_sale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'll_sale'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayLiveFragment.viewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind is caught by the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_teacher = null;
    target.tv_teacher2 = null;
    target.tv_living = null;
    target.tv_time = null;
    target.iv_teacher = null;
    target.iv_teacher2 = null;
    target.ll_sale = null;
  }
}
