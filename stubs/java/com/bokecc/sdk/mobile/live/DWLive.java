/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * The live room. A login with a room id and a user id enters it; any other login fails.
 */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;
    private LiveInfo liveInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void setSecure(boolean secure) {
    }

    public void startLogin() {
        if (loginInfo == null || isEmpty(loginInfo.getRoomId()) || isEmpty(loginInfo.getUserId())) {
            listener.onException(new DWLiveException("roomid and userid are required"));
            return;
        }
        liveInfo = new LiveInfo(System.currentTimeMillis());
        listener.onLogin(new TemplateInfo(), new Viewer(loginInfo.getUserId(), loginInfo.getViewerName()),
                new RoomInfo(loginInfo.getRoomId()), new PublishInfo());
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
