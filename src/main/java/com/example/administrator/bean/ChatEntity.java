/*
 * Plain data holder for one chat message: sender id, name and avatar, room id, message type, text,
 * an extra string, the time as text, and private and read flags. Every field is a string or
 * boolean with no validation; unset strings stay null and both flags default to false.
 */
package com.example.administrator.bean;

/**
 * 聊天信息
 */

public class ChatEntity {

    private String userId;
    private String userName;
    private String userAvatar;
    private boolean privateChat;
    private boolean read;
    private String roomId;
    private String msgType;
    private String extra;
    private String msg;
    private String time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * The accessor pair is named isPrivate/setPrivate while the field is privateChat, so
     * getter-based tools see a property called private and field-based tools see privateChat.
     */
    public boolean isPrivate() {
        return privateChat;
    }

    public void setPrivate(boolean isPrivate) {
        this.privateChat = isPrivate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
