/*
 * Binds the five view fields of HomeFragment.TeacherViewholder inside a teacher row, and clears
 * them on unbind. The constructor looks each view up by id in source. unbind may run once; it then
 * nulls the holder and every field.
 */
package com.calneza.xktapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class HomeFragment$TeacherViewholder_ViewBinding implements Unbinder {
  private HomeFragment.TeacherViewholder target;

  @UiThread
  public HomeFragment$TeacherViewholder_ViewBinding(HomeFragment.TeacherViewholder target,
      View source) {
    this.target = target;

    // Here iv_teacher is looked up as a plain ImageView, whereas the course rows use
    // AvatarImageView for the same id.
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.TeacherViewholder target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_teacher = null;
    target.tv_title = null;
    target.tv_teacher_name = null;
    target.tv_description = null;
    target.ll_item = null;
  }
}
