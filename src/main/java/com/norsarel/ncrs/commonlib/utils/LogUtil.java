/*
 * Thin wrappers over android.util.Log. The first three use the fixed tag xktapp, while d takes a
 * caller's tag. String.valueOf makes a null message print as the text null.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.util.Log;

/**
 * Log helpers under the app's tag.
 */
public class LogUtil {
    private static final String TAG = "xktapp";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
