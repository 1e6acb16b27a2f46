/*
 * Stand-in for the Getui push SDK, which no registry serves: a plain local replacement. It is not
 * the SDK.
 */
package com.igexin.sdk.message;

/**
 * A notification the SDK showed itself.
 */
public class GTNotificationMessage extends GTMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String appid, String taskId, String messageId, String pkgName, String clientId, String title, String content) {
        super(appid, taskId, messageId, pkgName, clientId);
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
