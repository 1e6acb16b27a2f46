/*
 * Stand-in for the Getui push SDK, which no registry serves: a plain local replacement. It is not
 * the SDK.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * The push SDK's entry point. Once the app registers its intent service, a client id is made
 * for this install and handed to that service.
 */
public class PushManager {
    static final String APP_ID = "stub-app";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> service) {
        context.startService(new Intent(context, service));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        // A new random id per call, where the SDK keeps one per install.
        String clientId = UUID.randomUUID().toString().replace("-", "");
        context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /**
     * Acknowledges a message; true when the ids are there to acknowledge.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Sends nothing; checks only the ids.
        return taskId != null && messageId != null;
    }
}
