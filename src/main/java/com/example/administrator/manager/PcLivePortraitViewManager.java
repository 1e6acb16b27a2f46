/*
 * Forwards taps on the portrait overlay to PcLivePlayActivity and mirrors the returned states on
 * its icons. Unlike the landscape overlay, its close button finishes the activity, and the
 * full-screen icon asks the activity to switch to landscape. setVisible shows or hides the whole
 * overlay through rlPcPortraitLayout.
 */
package com.example.administrator.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.R;

import butterknife.ButterKnife;

/**
 * Controls over the video in portrait: close, announcement, audio/video, barrage, full screen,
 * line, call and the document in full.
 */
public class PcLivePortraitViewManager {
    RelativeLayout mTopLayout;
    ImageView ivPortraitLiveClose;
    TextView mTitle;
    TextView tvPortraitLiveAnnounce;
    ImageView ivAnnounceNew;
    LinearLayout mRightLayout;
    ImageView ivChangeAudioVideo;
    ImageView ivPortraitLiveBarrage;
    ImageView ivFullScreen;
    LinearLayout mLeftLayout;
    ImageView rtcView;
    ImageView ivPortraitLiveChangeLine;
    TextView tvPortraitLiveUserCount;
    RelativeLayout rlPcPortraitLayout;
    private final PcLivePlayActivity activity;

    public PcLivePortraitViewManager(PcLivePlayActivity activity, View root) {
        this.activity = activity;
        ButterKnife.bind(this, root);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setVisible(boolean visible) {
        rlPcPortraitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_portrait_live_close:
                // Ends the screen directly, without any exit animation from this class.
                activity.finish();
                break;
            case R.id.tv_portrait_live_announce:
                ivAnnounceNew.setVisibility(View.GONE);
                activity.showAnnouncement();
                break;
            case R.id.iv_portrait_live_change_audio_video:
                // The icon's selected state follows whatever switchAudioVideo returns.
                ivChangeAudioVideo.setSelected(activity.switchAudioVideo());
                break;
            case R.id.iv_portrait_live_barrage:
                // Selected when toggleBarrage returns false, as in the landscape overlay, so both
                // icons read the same result the same way.
                ivPortraitLiveBarrage.setSelected(!activity.toggleBarrage());
                break;
            case R.id.iv_portrait_live_rtc:
                activity.requestCall();
                break;
            case R.id.iv_portrait_live_change_line:
                activity.switchLine();
                break;
            default:
                break;
        }
    }

    void showLandscapeLayout(View v) {
        // This only makes the request; the activity decides how landscape is shown.
        activity.showLandscape(true);
    }

    void showFullDoc(View v) {
        activity.showFullDoc();
    }
}
