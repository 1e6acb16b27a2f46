/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The live that a login joined: when it started and how long it has run, in seconds.
 */
public class LiveInfo {
    private final long startMillis;

    public LiveInfo(long startMillis) {
        this.startMillis = startMillis;
    }

    public String getLiveStartTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(startMillis));
    }

    public int getLiveDuration() {
        return (int) ((System.currentTimeMillis() - startMillis) / 1000);
    }
}
