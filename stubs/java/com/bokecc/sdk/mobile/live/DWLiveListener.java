/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;

/**
 * What the room tells the live screen.
 */
public interface DWLiveListener {
    void onPublicChatMessage(ChatMessage message);

    void onPrivateChat(ChatMessage message);

    void onQuestion(Question question);
}
