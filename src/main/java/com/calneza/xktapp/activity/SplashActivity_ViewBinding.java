/*
 * Fills SplashActivity's four view fields (the splash image, the ad image, the countdown label and
 * the ad container) from the layout, and sets them all back to null on unbind, following the
 * ButterKnife binding pattern.
 */
package com.calneza.xktapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calneza.xktapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.extra_img, "field 'splashImg'", ImageView.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.extra_img2, "field 'adImg'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes unbind single-use, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImg = null;
    target.adImg = null;
    target.timeView = null;
    target.rl_img = null;
  }
}
