/*
 * Attaches the nine views of one course row in MallFragment to the row holder's fields, and
 * detaches them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name and runs its constructor. unbind must follow exactly once.
 */
package com.calneza.xktapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;
import com.calneza.xktapp.weight.AvatarImageView;

public class MallFragment$viewHolder_ViewBinding implements Unbinder {
  private MallFragment.viewHolder target;

  /**
   * Each lookup searches source by id and checks the view's type. It fails with the quoted field
   * text if the row layout lacks the id or holds another view class, so item_public_course must
   * keep all nine ids with these types.
   */
  @UiThread
  public MallFragment$viewHolder_ViewBinding(MallFragment.viewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_hostry_money = Utils.findRequiredViewAsType(source, R.id.tv_hostry_money, "field 'tv_hostry_money'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher2, "field 'tv_teacher2'", TextView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", AvatarImageView.class);
    target.iv_teacher2 = Utils.findRequiredViewAsType(source, R.id.iv_teacher2, "field 'iv_teacher2'", AvatarImageView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment.viewHolder target = this.target;
    // The target is cleared before the fields, so a second call throws instead of working on a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.tv_person = null;
    target.tv_hostry_money = null;
    target.tv_teacher = null;
    target.tv_teacher2 = null;
    target.iv_teacher = null;
    target.iv_teacher2 = null;
    target.rv_tag = null;
  }
}
