/*
 * Connects a PcLivePortraitViewManager to the views of its portrait live layout using ButterKnife.
 * The constructor looks up each view by id inside source, stores it in one of the manager's 14
 * view fields, and attaches debounced click listeners to 8 of those views. Six listeners forward
 * to the manager's onClick, one to showLandscapeLayout and one to showFullDoc. unbind reverses all
 * of this and may run only once per binding.
 */
package com.example.administrator.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.activity.R;

public class PcLivePortraitViewManager_ViewBinding implements Unbinder {
  /**
   * The bound manager. unbind sets it to null, and that null is also how unbind detects that the
   * bindings were already cleared.
   */
  private PcLivePortraitViewManager target;

  /**
   * Each View field below keeps a clickable view only so that unbind can later remove its
   * listener; these are separate from the manager's own fields.
   */
  private View ivPortraitLiveCloseView;

  private View tvPortraitLiveAnnounceView;

  private View ivChangeAudioVideoView;

  private View ivPortraitLiveBarrageView;

  private View ivFullScreenView;

  private View rtcIconView;

  private View ivPortraitLiveChangeLineView;

  /**
   * The doc-full button has no matching field on the manager, so this reference is the only one
   * kept to it.
   */
  private View docFullView;

  /**
   * Must run on the UI thread. A required id missing from source, or a view of the wrong class,
   * throws IllegalStateException with the quoted field or method description in its message, so a
   * layout that drops one of these ids fails here and not at first use.
   */
  @UiThread
  public PcLivePortraitViewManager_ViewBinding(PcLivePortraitViewManager target, View source) {
    this.target = target;

    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_portrait_live_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    View view;
    // Lookup and cast are separate steps so the same untyped view can be cast into the manager's
    // field and also kept in the local field for the listener.
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose' and method 'onClick'");
    target.ivPortraitLiveClose = Utils.castView(view, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose'", ImageView.class);
    ivPortraitLiveCloseView = view;
    // The debouncing listener drops a tap that arrives just after another debounced click, before
    // it has re-enabled itself on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every onClick listener passes the clicked view, so the manager's single onClick must
        // tell the six buttons apart from v.
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce' and method 'onClick'");
    target.tvPortraitLiveAnnounce = Utils.castView(view, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce'", TextView.class);
    tvPortraitLiveAnnounceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_portrait_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_right_layout, "field 'mRightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'");
    target.ivChangeAudioVideo = Utils.castView(view, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
    ivChangeAudioVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage' and method 'onClick'");
    target.ivPortraitLiveBarrage = Utils.castView(view, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage'", ImageView.class);
    ivPortraitLiveBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_full, "field 'ivFullScreen' and method 'showLandscapeLayout'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_portrait_live_full, "field 'ivFullScreen'", ImageView.class);
    ivFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Full screen is the only image button here routed to showLandscapeLayout instead of
        // onClick.
        target.showLandscapeLayout(v);
      }
    });
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_rtc, "field 'rtcView' and method 'onClick'");
    target.rtcView = Utils.castView(view, R.id.iv_portrait_live_rtc, "field 'rtcView'", ImageView.class);
    // The manager's field is named rtcView, but the reference kept for unbind is rtcIconView.
    rtcIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine' and method 'onClick'");
    target.ivPortraitLiveChangeLine = Utils.castView(view, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine'", ImageView.class);
    ivPortraitLiveChangeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPortraitLiveUserCount = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_user_count, "field 'tvPortraitLiveUserCount'", TextView.class);
    target.rlPcPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPcPortraitLayout'", RelativeLayout.class);
    // The description names only a method because no manager field is filled for this view; it is
    // bound purely for its click.
    view = Utils.findRequiredView(source, R.id.iv_portrait_doc_full, "method 'showFullDoc'");
    docFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFullDoc(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLivePortraitViewManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 14 fields means the manager reads null for every bound view after unbind.
    target.mTopLayout = null;
    target.ivPortraitLiveClose = null;
    target.mTitle = null;
    target.tvPortraitLiveAnnounce = null;
    target.ivAnnounceNew = null;
    target.mRightLayout = null;
    target.ivChangeAudioVideo = null;
    target.ivPortraitLiveBarrage = null;
    target.ivFullScreen = null;
    target.mLeftLayout = null;
    target.rtcView = null;
    target.ivPortraitLiveChangeLine = null;
    target.tvPortraitLiveUserCount = null;
    target.rlPcPortraitLayout = null;

    // Each listener captures target, so the listeners are removed before the references are
    // dropped; otherwise the views would still keep the manager reachable.
    ivPortraitLiveCloseView.setOnClickListener(null);
    ivPortraitLiveCloseView = null;
    tvPortraitLiveAnnounceView.setOnClickListener(null);
    tvPortraitLiveAnnounceView = null;
    ivChangeAudioVideoView.setOnClickListener(null);
    ivChangeAudioVideoView = null;
    ivPortraitLiveBarrageView.setOnClickListener(null);
    ivPortraitLiveBarrageView = null;
    ivFullScreenView.setOnClickListener(null);
    ivFullScreenView = null;
    rtcIconView.setOnClickListener(null);
    rtcIconView = null;
    ivPortraitLiveChangeLineView.setOnClickListener(null);
    ivPortraitLiveChangeLineView = null;
    docFullView.setOnClickListener(null);
    docFullView = null;
  }
}
