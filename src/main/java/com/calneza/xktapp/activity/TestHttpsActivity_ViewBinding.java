/*
 * Fills TestHttpsActivity's single image field from its layout, following the ButterKnife binding
 * pattern, and sets it back to null on unbind.
 */
package com.calneza.xktapp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class TestHttpsActivity_ViewBinding implements Unbinder {
  private TestHttpsActivity target;

  @UiThread
  public TestHttpsActivity_ViewBinding(TestHttpsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHttpsActivity_ViewBinding(TestHttpsActivity target, View source) {
    this.target = target;

    // Throws if extra_img is missing or is not an ImageView.
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.extra_img, "field 'splashImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHttpsActivity target = this.target;
    // Clearing target makes unbind single-use, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImg = null;
  }
}
