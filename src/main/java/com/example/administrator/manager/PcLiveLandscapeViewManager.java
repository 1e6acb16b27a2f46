/*
 * Routes taps on the landscape overlay to PcLivePlayActivity, which owns the player, chat and
 * barrage state. This manager only keeps its own icons and the emoji panel in step with what those
 * calls return. The constructor binds views from root before setUpEmoji uses the grid and the
 * input box. The emoji grid and the mask layer are always shown and hidden together, and a tap on
 * the mask closes both and hides the keyboard.
 */
package com.example.administrator.manager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.R;

import butterknife.ButterKnife;

/**
 * Controls over the video in landscape: back to portrait, announcement, barrage, source,
 * audio/video, call, definition and a chat line with emoji.
 */
public class PcLiveLandscapeViewManager {
    TextView mUserCount;
    LinearLayout mLeftLayout;
    TextView mLiveAnnounce;
    ImageView mBarrageControl;
    ImageView mLiveClose;
    ImageView mEmoji;
    EditText mInput;
    RelativeLayout mChatLayout;
    GridView mEmojiGrid;
    FrameLayout mMaskLayer;
    RelativeLayout mTopLayout;
    ImageView mChangeSource;
    ImageView ivChangeAudioVideo;
    Button idPushChatSend;
    LinearLayout idPushBottom;
    TextView mTitle;
    LinearLayout mRightLayout;
    ImageView ivAnnounceNew;
    ImageView rtcView;
    private final PcLivePlayActivity activity;

    public PcLiveLandscapeViewManager(PcLivePlayActivity activity, View root) {
        this.activity = activity;
        ButterKnife.bind(this, root);
        activity.setUpEmoji(mEmojiGrid, mInput);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_live_close:
                // Closing in landscape goes back to portrait rather than leaving the screen.
                activity.showLandscape(false);
                break;
            case R.id.tv_phone_live_announce:
                // Opening the announcement clears its new-item badge.
                ivAnnounceNew.setVisibility(View.GONE);
                activity.showAnnouncement();
                break;
            case R.id.iv_phone_live_barrage:
                // The result of toggleBarrage is inverted before it marks the icon, so the icon is
                // selected when the call returns false.
                mBarrageControl.setSelected(!activity.toggleBarrage());
                break;
            case R.id.id_push_chat_emoji:
                // Whether to show is decided from the grid's current state, and the mask follows
                // the same flag.
                boolean show = mEmojiGrid.getVisibility() != View.VISIBLE;
                mEmojiGrid.setVisibility(show ? View.VISIBLE : View.GONE);
                mMaskLayer.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case R.id.id_land_live_push_mask_layer:
                mEmojiGrid.setVisibility(View.GONE);
                mMaskLayer.setVisibility(View.GONE);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                break;
            case R.id.iv_land_live_change_source:
                activity.switchLine();
                break;
            case R.id.iv_land_live_change_audio_video:
                ivChangeAudioVideo.setSelected(activity.switchAudioVideo());
                break;
            case R.id.id_push_chat_send:
                // The input is cleared and the panel closed only when sendChat reports true;
                // otherwise the text stays for another try.
                if (activity.sendChat(mInput.getText().toString())) {
                    mInput.setText("");
                    mEmojiGrid.setVisibility(View.GONE);
                    mMaskLayer.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_land_live_video_rtc:
                activity.requestCall();
                break;
            // The definition label triggers the same line switch as the source icon.
            case R.id.tv_phone_definition:
                activity.switchLine();
                break;
            default:
                break;
        }
    }
}
