/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.SystemClock;

/**
 * Plays a recording: it has a duration, a position that moves while playing, at a speed.
 * Times are in milliseconds.
 */
public class DWReplayPlayer {
    private final long duration;
    private long position;
    private long startedAt = -1;
    private float speed = 1f;

    /**
     * No media is loaded or played; the position only follows the elapsed clock, scaled by speed.
     */
    public DWReplayPlayer(long duration) {
        this.duration = duration;
    }

    public void start() {
        if (startedAt < 0 && position < duration) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public boolean isPlaying() {
        return startedAt >= 0 && getCurrentPosition() < duration;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        long played = startedAt < 0 ? 0 : (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return Math.min(duration, position + played);
    }

    public void seekTo(long to) {
        position = Math.max(0, Math.min(duration, to));
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
    }
}
