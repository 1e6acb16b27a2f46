/*
 * Plays a recorded class. The shared replay player from DWLiveReplay is handed to a
 * ReplayPlayerManager, which owns the controls. A ViewPager below the video holds document, chat
 * and Q&A pages, and three radio tags switch between them. The title callback in initData
 * dereferences playerManager, so playerManager must already be set by initView before that
 * callback fires. The manager's buttons call setFullScreen, which keeps the orientation, the info
 * pane and the video height in step with the fullScreen flag.
 */
package com.example.administrator.activity;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.administrator.base.BaseActivity;
import com.example.administrator.manager.ReplayPlayerManager;
import com.example.administrator.utils.PcUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Replay of one sequence (the "sequenceid" extra), played from the start, with the document,
 * chat and Q&A tags of the live screen.
 */
public class ReplayActivity extends BaseActivity {
    RelativeLayout rlLiveTopLayout;
    TextureView mPlayerContainer;
    RelativeLayout playerControlLayout;
    RelativeLayout rlLiveInfosLayout;
    ProgressBar pcPortraitProgressBar;
    RadioGroup tagRadioGroup;
    RadioButton docTag;
    RadioButton chatTag;
    RadioButton qaTag;
    ViewPager infoLayoutContainer;
    private ReplayPlayerManager playerManager;
    /**
     * Mirrors the orientation last requested. ReplayPlayerManager reads it to decide whether back
     * leaves full screen or closes the screen.
     */
    private boolean fullScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replay;
    }

    @Override
    public void initView() {
        // The player comes from the DWLiveReplay singleton, and the manager's constructor reads
        // its duration at this moment.
        playerManager = new ReplayPlayerManager(this, playerControlLayout, DWLiveReplay.getInstance().getReplayPlayer());
        List<View> pages = new ArrayList<>();
        // The page order here must match the tag order given to linkTags below: doc, chat, Q&A.
        for (int layout : new int[]{R.layout.live_portrait_doc_layout, R.layout.replay_chat_layout, R.layout.replay_qa_layout}) {
            // The pager is passed as parent only for layout params. The page is not attached here,
            // so the pager's adapter decides when it is added.
            pages.add(LayoutInflater.from(this).inflate(layout, infoLayoutContainer, false));
        }
        infoLayoutContainer.setAdapter(new PcLivePlayActivity.Pages(pages));
        PcLivePlayActivity.linkTags(tagRadioGroup, infoLayoutContainer, docTag, chatTag, qaTag);
        pcPortraitProgressBar.setVisibility(View.GONE);
        playerManager.play();
    }

    @Override
    protected void initData() {
        // A missing extra gives sequence id 0. The callback takes the "title" string of the
        // returned JSON object and puts it on the control bar.
        PcUtils.fetchSequenceInfo(this, getIntent().getIntExtra("sequenceid", 0),
                json -> playerManager.setTitle(json.getAsJsonObject().get("title").getAsString()));
    }

    /** A tap on the video shows or hides the controls. */
    void onPlayOnClick(View v) {
        playerManager.toggleControls();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean full) {
        fullScreen = full;
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rlLiveInfosLayout.setVisibility(full ? View.GONE : View.VISIBLE);
        // Full screen stretches the video box to its parent, and portrait restores the fixed
        // live_video_height dimension.
        rlLiveTopLayout.getLayoutParams().height = full ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.live_video_height);
        // Changing the height field alone does not re-measure the view; requestLayout applies the
        // change.
        rlLiveTopLayout.requestLayout();
    }

    @Override
    protected void onDestroy() {
        // Pauses the shared player and removes the manager's pending tick, so nothing updates
        // these views after the screen is gone.
        playerManager.pause();
        super.onDestroy();
    }
}
