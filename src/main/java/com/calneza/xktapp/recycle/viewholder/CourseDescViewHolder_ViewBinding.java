/*
 * Looks up each view of a unit row in the given source view and stores it in the matching
 * CourseDescViewHolder field, and unbind clears those fields again. Each binding object serves one
 * holder, and unbind may be called only once.
 */
package com.calneza.xktapp.recycle.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class CourseDescViewHolder_ViewBinding implements Unbinder {
  private CourseDescViewHolder target;

  @UiThread
  public CourseDescViewHolder_ViewBinding(CourseDescViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not a TextView, so a layout change
    // surfaces on the first bind.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_living = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescViewHolder target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled so this binding holds no reference to the
    // holder.
    this.target = null;

    target.title = null;
    target.tv_num = null;
    target.tv_time = null;
    target.tv_time2 = null;
    target.tv_living = null;
  }
}
