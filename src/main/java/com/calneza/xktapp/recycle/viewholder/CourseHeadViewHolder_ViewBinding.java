/*
 * Looks up each view of a course header row in the given source view and stores it in the matching
 * CourseHeadViewHolder field, and unbind later nulls them all. Each binding object serves one
 * holder, and unbind may be called only once.
 */
package com.calneza.xktapp.recycle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class CourseHeadViewHolder_ViewBinding implements Unbinder {
  private CourseHeadViewHolder target;

  @UiThread
  public CourseHeadViewHolder_ViewBinding(CourseHeadViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so ll_course must be
    // a LinearLayout and the icons ImageViews.
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher2, "field 'tv_teacher2'", TextView.class);
    target.iv_class = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", ImageView.class);
    target.iv_course_up = Utils.findRequiredViewAsType(source, R.id.iv_course_up, "field 'iv_course_up'", ImageView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.iv_teacher2 = Utils.findRequiredViewAsType(source, R.id.iv_teacher2, "field 'iv_teacher2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHeadViewHolder target = this.target;
    // Calling unbind a second time throws because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the holder no longer references the
    // header's views.
    target.ll_course = null;
    target.tv_title = null;
    target.tv_teacher = null;
    target.tv_teacher2 = null;
    target.iv_class = null;
    target.iv_course_up = null;
    target.iv_teacher = null;
    target.iv_teacher2 = null;
  }
}
