/*
 * Stand-in for the Getui push SDK, which no registry serves: a plain local replacement. It is not
 * the SDK.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push connection's service; it binds nothing here.
 */
public class PushService extends Service {
    /**
     * Opens no push connection.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
