/*
 * Reads the installed app's version code from PackageManager.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class DeviceUtils {

    /**
     * @return the installed version code, or 0 when it can't be read
     */
    public static int getAppVersion(Context context) {
        try {
            // Looks up this app's own package. NameNotFoundException maps to 0, so callers always
            // get an int.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
