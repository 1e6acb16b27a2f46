/*
 * Looks up the document view by id under a given root and stores it in
 * DocLayoutController.mDocView; unbind, allowed once, nulls that field again.
 */
package com.example.administrator.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.administrator.activity.PcLivePlayActivity.DocLayoutController;

public class PcLivePlayActivity$DocLayoutController_ViewBinding implements Unbinder {
  private DocLayoutController controller;

  @UiThread
  public PcLivePlayActivity$DocLayoutController_ViewBinding(DocLayoutController controller,
      View source) {
    this.controller = controller;

    controller.mDocView = Utils.findRequiredViewAsType(source, R.id.live_doc, "field 'mDocView'", DocView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocLayoutController controller = this.controller;
    // A second unbind call throws here rather than silently repeating the cleanup.
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.controller = null;

    controller.mDocView = null;
  }
}
