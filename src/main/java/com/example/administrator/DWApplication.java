/*
 * Runs once per process before any activity or service. It saves the application context in a
 * static field and sets up push delivery through GPushService and MyService.
 */
package com.example.administrator;

import android.app.Application;
import android.content.Context;

import com.calneza.xktapp.server.GPushService;
import com.calneza.xktapp.server.MyService;
import com.igexin.sdk.PushManager;

/**
 * The app's Application: keeps its context for code that has none at hand and starts the push
 * SDK.
 */
public class DWApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lasts as long as the process, which suits a static field.
        context = getApplicationContext();
        // The push SDK starts its service and hands MyService the client id and the messages.
        PushManager.getInstance().initialize(this, GPushService.class);
        PushManager.getInstance().registerPushIntentService(this, MyService.class);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
