/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The live room. A login with a room id and a user id enters it; any other login fails. What
 * the screen sends comes back to its listener, as the room delivers it to everyone.
 */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;
    private LiveInfo liveInfo;
    private DWLiveListener playListener;
    private Viewer viewer;
    private int questions;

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
        // Viewers share the account's user id; the token, or else the name, tells them apart.
        String viewerId = isEmpty(loginInfo.getViewerToken()) ? loginInfo.getViewerName() : loginInfo.getViewerToken();
        viewer = new Viewer(viewerId, loginInfo.getViewerName());
        listener.onLogin(new TemplateInfo(), viewer, new RoomInfo(loginInfo.getRoomId()), new PublishInfo());
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /** The viewer admitted by the last login. */
    public Viewer getViewer() {
        return viewer;
    }

    /** The screen that shows the room; the room's messages go to listener. */
    public void setDWLivePlayParams(DWLiveListener listener, Context context) {
        this.playListener = listener;
    }

    /** Sends to everyone in the room, the sender included. */
    public void sendPublicChatMsg(String msg) {
        if (playListener != null) {
            playListener.onPublicChatMessage(new ChatMessage(viewer.getId(), viewer.getName(), msg, now(), null));
        }
    }

    /** Sends to one user; the room hands the sender its copy. */
    public void sendPrivateChatMsg(String toUserId, String msg) {
        if (playListener != null) {
            playListener.onPrivateChat(new ChatMessage(viewer.getId(), viewer.getName(), msg, now(), toUserId));
        }
    }

    public void sendQuestionMsg(String content) {
        if (playListener != null) {
            playListener.onQuestion(new Question(String.valueOf(++questions), content, viewer.getId(), viewer.getName()));
        }
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
