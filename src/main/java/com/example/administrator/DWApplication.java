package com.example.administrator;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its context for code that has none at hand.
 */
public class DWApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
