/*
 * Stand-in for the Getui push SDK, which no registry serves: a plain local replacement. It is not
 * the SDK.
 */
package com.igexin.sdk.message;

/**
 * A pass-through message and its payload.
 */
public class GTTransmitMessage extends GTMessage {
    private final byte[] payload;

    public GTTransmitMessage(String appid, String taskId, String messageId, String pkgName, String clientId, byte[] payload) {
        super(appid, taskId, messageId, pkgName, clientId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPayloadId() {
        return getMessageId();
    }
}
