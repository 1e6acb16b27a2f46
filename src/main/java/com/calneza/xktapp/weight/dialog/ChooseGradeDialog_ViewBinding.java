/*
 * ButterKnife binder for ChooseGradeDialog. The constructor assigns gv1, gv2 and gv3 from the
 * inflated layout and hooks iv_cancel to target.onClick, and unbind reverses both. The grid fields
 * stay null until this constructor runs, so initViews depends on it having run first.
 */
package com.calneza.xktapp.weight.dialog;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

/**
 * Binds the three grids and the cancel click for ChooseGradeDialog, and unbind undoes both.
 */
public class ChooseGradeDialog_ViewBinding implements Unbinder {
  private ChooseGradeDialog target;

  private View cancelView;

  @UiThread
  public ChooseGradeDialog_ViewBinding(final ChooseGradeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not a GridView, so a layout change
    // fails here rather than later.
    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv1, "field 'gv1'", GridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'gv2'", GridView.class);
    target.gv3 = Utils.findRequiredViewAsType(source, R.id.gv3, "field 'gv3'", GridView.class);
    // iv_cancel has no field; only its listener and cancelView are kept.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGradeDialog target = this.target;
    // A second unbind throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.gv1 = null;
    target.gv2 = null;
    target.gv3 = null;

    // Removing the listener stops the view from holding on to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
