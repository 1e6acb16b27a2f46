/*
 * Keeps one SharedPreferences store per application and reads and writes single keys in it. Each
 * put commits through apply(), so a read right after it sees the new value in memory while the
 * disk write happens later.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. Missing keys read as 0, false and "".
 */
public class SpUtil {
    private static SpUtil instance;
    private final Context app;
    private final SharedPreferences sp;

    private SpUtil(Context app) {
        this.app = app;
        sp = app.getSharedPreferences("xkt_config", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application.
     */
    public static synchronized SpUtil getInstance(Context context) {
        // Holding the application context, not the caller's, lets the static instance outlive any
        // screen.
        Context app = context.getApplicationContext();
        // A different application object gets its own instance, which opens the same preferences
        // file name.
        if (instance == null || instance.app != app) {
            instance = new SpUtil(app);
        }
        return instance;
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
