/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/**
 * The replay service. A login with a user, room and record id opens the recording; any other
 * login fails.
 */
public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private ReplayLiveInfo liveInfo;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void setSecure(boolean secure) {
    }

    public void startLogin() {
        if (loginInfo == null || isEmpty(loginInfo.getUserId()) || isEmpty(loginInfo.getRoomId()) || isEmpty(loginInfo.getRecordId())) {
            listener.onException(new DWLiveException("userid, roomid and recordid are required"));
            return;
        }
        liveInfo = new ReplayLiveInfo("2026-01-01 19:00:00", "2026-01-01 20:00:00");
        listener.onLogin(new TemplateInfo());
    }

    public ReplayLiveInfo getReplayLiveInfo() {
        return liveInfo;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
