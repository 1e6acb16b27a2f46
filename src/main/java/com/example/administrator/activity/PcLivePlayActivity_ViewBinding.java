/*
 * Connects the live play screen's layout to PcLivePlayActivity's view fields. Lookups start from
 * the window's decor view or from a supplied root. They cover the player surface, barrage layer,
 * portrait and landscape containers, the two WebRTC renderers, the status views, the tab radio
 * group with its four tabs, and the ViewPager that holds the tab pages. The top layout is the only
 * view that gets a click handler, which passes the clicked view to onPlayOnClick. unbind nulls
 * every field once and detaches that handler, and a second call throws.
 */
package com.example.administrator.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.view.BarrageLayout;

import org.webrtc.SurfaceViewRenderer;

public class PcLivePlayActivity_ViewBinding implements Unbinder {
  private PcLivePlayActivity activity;

  /**
   * Kept only so unbind can clear the click listener on the top layout.
   */
  private View topLayoutView;

  @UiThread
  public PcLivePlayActivity_ViewBinding(PcLivePlayActivity activity) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PcLivePlayActivity_ViewBinding(final PcLivePlayActivity activity, View source) {
    this.activity = activity;

    View view;
    // Every lookup is required: a missing id or wrong view class throws IllegalStateException
    // naming the field in the quoted text.
    activity.pc_live_main = Utils.findRequiredViewAsType(source, R.id.pc_live_main, "field 'pc_live_main'", LinearLayout.class);
    activity.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
    activity.blPcBarrage = Utils.findRequiredViewAsType(source, R.id.bl_pc_barrage, "field 'blPcBarrage'", BarrageLayout.class);
    // Fetched as a plain View because it is both the rlLiveTopLayout field and the click target;
    // castView checks the RelativeLayout type only for the field.
    view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
    activity.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onPlayOnClick receives the top layout itself.
        activity.onPlayOnClick(p0);
      }
    });
    activity.rlLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_landscape_layout, "field 'rlLandscapeLayout'", RelativeLayout.class);
    activity.rlPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPortraitLayout'", RelativeLayout.class);
    activity.rlSoundLayout = Utils.findRequiredViewAsType(source, R.id.rl_sound_layout, "field 'rlSoundLayout'", RelativeLayout.class);
    activity.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
    activity.livingSign = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'livingSign'", TextView.class);
    // The local and remote renderers are bound as SurfaceViewRenderer from org.webrtc, so the
    // layout must declare that exact class at these ids.
    activity.localRender = Utils.findRequiredViewAsType(source, R.id.svr_local_render, "field 'localRender'", SurfaceViewRenderer.class);
    activity.remoteRender = Utils.findRequiredViewAsType(source, R.id.svr_remote_render, "field 'remoteRender'", SurfaceViewRenderer.class);
    activity.tvPcPortraitStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitStatusTips'", TextView.class);
    activity.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
    activity.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    activity.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    activity.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    activity.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
    activity.introTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_intro, "field 'introTag'", RadioButton.class);
    activity.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLivePlayActivity activity = this.activity;
    // A second unbind call throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the binding stops referencing the activity before the fields are released.
    this.activity = null;

    activity.pc_live_main = null;
    activity.mPlayerContainer = null;
    activity.blPcBarrage = null;
    activity.rlLiveTopLayout = null;
    activity.rlLandscapeLayout = null;
    activity.rlPortraitLayout = null;
    activity.rlSoundLayout = null;
    activity.rlLiveInfosLayout = null;
    activity.livingSign = null;
    activity.localRender = null;
    activity.remoteRender = null;
    activity.tvPcPortraitStatusTips = null;
    activity.pcPortraitProgressBar = null;
    activity.tagRadioGroup = null;
    activity.docTag = null;
    activity.chatTag = null;
    activity.qaTag = null;
    activity.introTag = null;
    activity.infoLayoutContainer = null;

    // Detaching the listener drops the captured activity reference held by the anonymous click
    // handler.
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;
  }
}
