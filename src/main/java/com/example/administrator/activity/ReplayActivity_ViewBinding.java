/*
 * Binds the replay screen's views into ReplayActivity's fields: the top layout, the player
 * surface, the control bar, the info area, the progress bar, three info tabs and their ViewPager.
 * The top layout's clicks are forwarded with the clicked view to onPlayOnClick. unbind clears
 * these fields and that listener once, and throws if called again.
 */
package com.example.administrator.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplayActivity_ViewBinding implements Unbinder {
  private ReplayActivity activity;

  private View topLayoutView;

  @UiThread
  public ReplayActivity_ViewBinding(ReplayActivity activity) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set beforehand.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReplayActivity_ViewBinding(final ReplayActivity activity, View source) {
    this.activity = activity;

    View view;
    // The top layout is looked up first as a raw View because it is both a field and the click
    // target, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
    activity.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPlayOnClick(p0);
      }
    });
    // Required lookup: a missing id or wrong class throws IllegalStateException naming
    // mPlayerContainer.
    activity.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
    activity.playerControlLayout = Utils.findRequiredViewAsType(source, R.id.replay_player_control_layout, "field 'playerControlLayout'", RelativeLayout.class);
    activity.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
    activity.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
    // Only document, chat and QA tabs are bound here; this screen has no intro tab field.
    activity.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    activity.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    activity.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    activity.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
    activity.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayActivity activity = this.activity;
    // Repeated unbind calls are rejected here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rlLiveTopLayout = null;
    activity.mPlayerContainer = null;
    activity.playerControlLayout = null;
    activity.rlLiveInfosLayout = null;
    activity.pcPortraitProgressBar = null;
    activity.tagRadioGroup = null;
    activity.docTag = null;
    activity.chatTag = null;
    activity.qaTag = null;
    activity.infoLayoutContainer = null;

    // Removing the listener releases the activity captured by the click handler.
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;
  }
}
