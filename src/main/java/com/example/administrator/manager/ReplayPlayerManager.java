/*
 * Drives the replay player's controls from a single Handler on the main looper. play starts the
 * player and schedules tick one second later. tick redraws the time and the seek bar, then reposts
 * itself while the player is playing, or resets the play icon once it has stopped, so the loop
 * ends by itself when playback stops. play and pause remove tick before anything else, so only one
 * copy is ever queued. The seek bar works in whole seconds while the player reports milliseconds,
 * so positions are divided or multiplied by 1000 each time they cross between the two.
 */
package com.example.administrator.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.example.administrator.activity.R;
import com.example.administrator.activity.ReplayActivity;
import com.example.administrator.utils.TimeUtil;

import butterknife.ButterKnife;

/**
 * The replay's controls: back, play/pause, the seek bar with the played and total time, the speed
 * and full screen. While playing, the time and the bar follow the player every second.
 */
public class ReplayPlayerManager {
    /** The speeds the speed button steps through, in order. */
    static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    TextView mTitle;
    LinearLayout playControlBottom;
    LinearLayout playControlTop;
    LinearLayout playControlTopLeftLayout;
    TextView currentTime;
    TextView durationTextView;
    TextView replaySign;
    ImageView back;
    ImageView playIcon;
    SeekBar playSeekBar;
    Button playSpeed;
    ImageView fullScreen;
    private final ReplayActivity activity;
    private final DWReplayPlayer player;
    /**
     * Bound to the main looper so tick touches views on the UI thread, whatever thread builds the
     * manager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showPosition();
            if (player.isPlaying()) {
                handler.postDelayed(this, 1000);
            } else {
                playIcon.setSelected(false);
            }
        }
    };

    public ReplayPlayerManager(ReplayActivity activity, View root, DWReplayPlayer player) {
        this.activity = activity;
        this.player = player;
        ButterKnife.bind(this, root);
        // The duration is read only once, here, and the label and the bar maximum keep that value.
        durationTextView.setText(TimeUtil.formatDuration(player.getDuration()));
        // Integer division drops the remainder: for example, a 95500 ms recording gives a maximum
        // of 95, losing the last half second.
        playSeekBar.setMax((int) (player.getDuration() / 1000));
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores the setProgress calls from showPosition, which would otherwise seek the
                // player to where it already is on every tick.
                if (fromUser) {
                    ReplayPlayerManager.this.player.seekTo(progress * 1000L);
                    showPosition();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showSpeed();
        showPosition();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void play() {
        player.start();
        playIcon.setSelected(true);
        // Clearing first keeps repeated play calls from stacking several ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        player.pause();
        playIcon.setSelected(false);
        handler.removeCallbacks(tick);
        showPosition();
    }

    /** Shows or hides the controls. */
    public void toggleControls() {
        int visibility = playControlBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        playControlBottom.setVisibility(visibility);
        playControlTop.setVisibility(visibility);
    }

    private void showPosition() {
        currentTime.setText(TimeUtil.formatDuration(player.getCurrentPosition()));
        playSeekBar.setProgress((int) (player.getCurrentPosition() / 1000));
    }

    private void showSpeed() {
        playSpeed.setText(player.getSpeed() + "x");
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.replay_back:
                if (activity.isFullScreen()) {
                    activity.setFullScreen(false);
                } else {
                    // Stops the tick before finishing so it does not update the controls of a
                    // closed screen.
                    handler.removeCallbacks(tick);
                    activity.finish();
                }
                break;
            case R.id.replay_play_icon:
                if (player.isPlaying()) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.replay_speed:
                // Example: at 1.5 the match at index 2 gives next 3, which is 2.0, and at 2.0 it
                // wraps to 0. A speed not in SPEEDS leaves next at 0, which resets to 1.0.
                int next = 0;
                for (int i = 0; i < SPEEDS.length; i++) {
                    if (SPEEDS[i] == player.getSpeed()) {
                        next = (i + 1) % SPEEDS.length;
                    }
                }
                player.setSpeed(SPEEDS[next]);
                showSpeed();
                break;
            case R.id.replay_full_screen:
                activity.setFullScreen(!activity.isFullScreen());
                break;
            default:
                break;
        }
    }
}
