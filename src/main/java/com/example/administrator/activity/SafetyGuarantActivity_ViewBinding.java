/*
 * Connects SafetyGuarantActivity's webView and progressBar fields to the views with those ids
 * under a root view, failing if a view is missing or has the wrong type, and clears both fields
 * again on unbind.
 */
package com.example.administrator.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SafetyGuarantActivity_ViewBinding implements Unbinder {
  private SafetyGuarantActivity target;

  @UiThread
  public SafetyGuarantActivity_ViewBinding(SafetyGuarantActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyGuarantActivity_ViewBinding(SafetyGuarantActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyGuarantActivity target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
