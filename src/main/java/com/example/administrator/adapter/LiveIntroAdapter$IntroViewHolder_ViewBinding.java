/*
 * Finds the three course TextViews by id inside an IntroViewHolder's item view, failing if any one
 * is missing or has the wrong type, and clears them on unbind.
 */
package com.example.administrator.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.activity.R;

public final class LiveIntroAdapter$IntroViewHolder_ViewBinding implements Unbinder {
  private LiveIntroAdapter.IntroViewHolder target;

  @UiThread
  public LiveIntroAdapter$IntroViewHolder_ViewBinding(LiveIntroAdapter.IntroViewHolder target,
      View source) {
    // The holder is kept so that unbind knows which fields to clear.
    this.target = target;

    target.tv_intro_title = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tv_intro_title'", TextView.class);
    target.tv_intro_time = Utils.findRequiredViewAsType(source, R.id.tv_intro_time, "field 'tv_intro_time'", TextView.class);
    target.tv_intro_status = Utils.findRequiredViewAsType(source, R.id.tv_intro_status, "field 'tv_intro_status'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveIntroAdapter.IntroViewHolder target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_intro_title = null;
    target.tv_intro_time = null;
    target.tv_intro_status = null;
  }
}
