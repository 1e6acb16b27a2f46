/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The replay service. A login with a user, room and record id opens the recording; any other
 * login fails.
 */
public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private static final long RECORDING_MS = 60 * 60 * 1000;
    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private ReplayLiveInfo liveInfo;
    private DWReplayPlayer player;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void setSecure(boolean secure) {
    }

    /**
     * No server is asked: only the three ids are checked, and the listener hears at once on the
     * caller's thread, where the SDK logs in over the network.
     */
    public void startLogin() {
        if (loginInfo == null || isEmpty(loginInfo.getUserId()) || isEmpty(loginInfo.getRoomId()) || isEmpty(loginInfo.getRecordId())) {
            listener.onException(new DWLiveException("userid, roomid and recordid are required"));
            return;
        }
        // The recording here is the hour of live that ended at this login.
        long end = System.currentTimeMillis();
        long start = end - RECORDING_MS;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        liveInfo = new ReplayLiveInfo(format.format(new Date(start)), format.format(new Date(end)));
        player = new DWReplayPlayer(RECORDING_MS);
        listener.onLogin(new TemplateInfo());
    }

    public ReplayLiveInfo getReplayLiveInfo() {
        return liveInfo;
    }

    /** The player of the recording the last login opened. */
    public DWReplayPlayer getReplayPlayer() {
        return player;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
