/*
 * Binds views from an inflated landscape live-room layout onto fields of a
 * PcLiveLandscapeViewManager and routes taps on ten of those views to its single onClick handler.
 * The constructor looks up each view by resource id in the given source view and assigns it to the
 * matching target field. For each clickable view it also keeps a private reference and attaches a
 * debouncing click listener. unbind reverses this: it clears the target's view fields, detaches
 * every listener and drops the kept references, and it can succeed only once per binding instance.
 */
package com.example.administrator.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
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

/**
 * Holds the bound manager plus one View per click-wired widget. These extra references let unbind
 * remove listeners, because the target's own fields are cleared first and the definition view has
 * no target field at all.
 */
public class PcLiveLandscapeViewManager_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private PcLiveLandscapeViewManager target;

  private View viewEmoji;

  private View viewLiveClose;

  private View viewBarrageControl;

  private View viewMaskLayer;

  private View viewChangeSource;

  private View viewLiveAnnounce;

  private View viewDefinition;

  private View viewChangeAudioVideo;

  private View viewChatSend;

  private View viewRtc;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view is not of the requested class, the library call throws an exception whose message
   * includes the quoted description. A layout missing any of these ids therefore cannot be bound.
   */
  @UiThread
  public PcLiveLandscapeViewManager_ViewBinding(final PcLiveLandscapeViewManager target,
      View source) {
    this.target = target;

    // Reused for each click-wired widget. Each one is found as a plain View, cast for the target
    // field, stored in its private slot, and then given a listener.
    View view;
    target.mUserCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_user_count, "field 'mUserCount'", TextView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_land_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_live_announce, "field 'mLiveAnnounce' and method 'onClick'");
    target.mLiveAnnounce = Utils.castView(view, R.id.tv_phone_live_announce, "field 'mLiveAnnounce'", TextView.class);
    viewLiveAnnounce = view;
    // Every listener forwards to the same target.onClick, so that method must tell widgets apart
    // by the view it receives. The debouncing base class drops further clicks that arrive before
    // the main thread has finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_live_barrage, "field 'mBarrageControl' and method 'onClick'");
    target.mBarrageControl = Utils.castView(view, R.id.iv_phone_live_barrage, "field 'mBarrageControl'", ImageView.class);
    viewBarrageControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_live_close, "field 'mLiveClose' and method 'onClick'");
    target.mLiveClose = Utils.castView(view, R.id.iv_phone_live_close, "field 'mLiveClose'", ImageView.class);
    viewLiveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'onClick'");
    target.mEmoji = Utils.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Input, chat layout and emoji grid are bound as fields only; no click listener is attached to
    // them here.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer' and method 'onClick'");
    target.mMaskLayer = Utils.castView(view, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer'", FrameLayout.class);
    viewMaskLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The top layout is a plain field binding with no listener, like the bottom bar, title, right
    // layout and announce badge below.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_land_live_change_source, "field 'mChangeSource' and method 'onClick'");
    target.mChangeSource = Utils.castView(view, R.id.iv_land_live_change_source, "field 'mChangeSource'", ImageView.class);
    viewChangeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'");
    target.ivChangeAudioVideo = Utils.castView(view, R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
    viewChangeAudioVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_send, "field 'idPushChatSend' and method 'onClick'");
    target.idPushChatSend = Utils.castView(view, R.id.id_push_chat_send, "field 'idPushChatSend'", Button.class);
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idPushBottom = Utils.findRequiredViewAsType(source, R.id.id_push_bottom, "field 'idPushBottom'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_title, "field 'mTitle'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_pc_land_right_layout, "field 'mRightLayout'", LinearLayout.class);
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_land_live_video_rtc, "field 'rtcView' and method 'onClick'");
    target.rtcView = Utils.castView(view, R.id.iv_land_live_video_rtc, "field 'rtcView'", ImageView.class);
    viewRtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click handler is wired for the definition view. The manager gets no field for it,
    // so viewDefinition is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_phone_definition, "method 'onClick'");
    viewDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper, so an overriding unbind must call this one. The target is copied to a local
   * and the field is nulled before anything else, so a second call throws IllegalStateException
   * instead of touching cleared views; for example, calling unbind() twice fails on the second
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PcLiveLandscapeViewManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nineteen view fields on the manager, so the manager no longer references the
    // released layout.
    target.mUserCount = null;
    target.mLeftLayout = null;
    target.mLiveAnnounce = null;
    target.mBarrageControl = null;
    target.mLiveClose = null;
    target.mEmoji = null;
    target.mInput = null;
    target.mChatLayout = null;
    target.mEmojiGrid = null;
    target.mMaskLayer = null;
    target.mTopLayout = null;
    target.mChangeSource = null;
    target.ivChangeAudioVideo = null;
    target.idPushChatSend = null;
    target.idPushBottom = null;
    target.mTitle = null;
    target.mRightLayout = null;
    target.ivAnnounceNew = null;
    target.rtcView = null;

    // Each kept view has its listener set to null before its reference is dropped, which detaches
    // all ten click routes to onClick. None of these fields can be null here, because the
    // constructor either assigned every one of them or threw.
    viewLiveAnnounce.setOnClickListener(null);
    viewLiveAnnounce = null;
    viewBarrageControl.setOnClickListener(null);
    viewBarrageControl = null;
    viewLiveClose.setOnClickListener(null);
    viewLiveClose = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewMaskLayer.setOnClickListener(null);
    viewMaskLayer = null;
    viewChangeSource.setOnClickListener(null);
    viewChangeSource = null;
    viewChangeAudioVideo.setOnClickListener(null);
    viewChangeAudioVideo = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
    viewRtc.setOnClickListener(null);
    viewRtc = null;
    viewDefinition.setOnClickListener(null);
    viewDefinition = null;
  }
}
