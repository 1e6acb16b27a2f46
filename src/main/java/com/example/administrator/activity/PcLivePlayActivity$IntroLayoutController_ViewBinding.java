/*
 * Fills the intro panel's controller with its title TextView and content LinearLayout, found by id
 * under the given root. unbind releases both and may only be called once.
 */
package com.example.administrator.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.activity.PcLivePlayActivity.IntroLayoutController;

public class PcLivePlayActivity$IntroLayoutController_ViewBinding implements Unbinder {
  private IntroLayoutController controller;

  @UiThread
  public PcLivePlayActivity$IntroLayoutController_ViewBinding(IntroLayoutController controller,
      View source) {
    this.controller = controller;

    // Each lookup throws IllegalStateException if the id is missing or the view is not the
    // expected class.
    controller.title = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'title'", TextView.class);
    controller.content_layer = Utils.findRequiredViewAsType(source, R.id.content_layer, "field 'content_layer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroLayoutController controller = this.controller;
    // A repeated unbind call is rejected here.
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.controller = null;

    controller.title = null;
    controller.content_layer = null;
  }
}
