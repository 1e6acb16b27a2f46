/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A chat message as the room delivers it; a private one names its receiver.
 */
public class ChatMessage {
    private final String userId;
    private final String userName;
    private final String message;
    private final String time;
    private final String toUserId;

    public ChatMessage(String userId, String userName, String message, String time, String toUserId) {
        this.userId = userId;
        this.userName = userName;
        this.message = message;
        this.time = time;
        this.toUserId = toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getToUserId() {
        return toUserId;
    }
}
