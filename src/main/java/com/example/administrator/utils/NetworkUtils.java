/*
 * Answers connectivity questions through the application context's ConnectivityManager, using the
 * per-type lookups for Wi-Fi and mobile. The two availability checks share checkNetworkAvailable
 * and differ only in whether a connected mobile link must also have a subtype that
 * isFastMobileNetwork treats as fast. A connected Wi-Fi link counts whatever its speed.
 */
package com.example.administrator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.example.administrator.DWApplication;

/**
 * 网络相关工具类
 */

public class NetworkUtils {

    /**
     * WIFI是否连接判断
     */
    public static boolean isWifiConnected() {
        ConnectivityManager systemService = (ConnectivityManager)
                DWApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result, as on a device without a Wi-Fi network type, is reported as not
        // connected.
        NetworkInfo networkInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断wifi或者2g/3g/4g网络是否可用,并且网速较快
     */
    public static boolean isFastNetworkAvailable() {
        return checkNetworkAvailable(true);
    }

    /**
     * 判断wifi或者2g/3g/4g网络是否可用,不管网络速度快慢
     */
    public static boolean isNetworkAvailable() {
        return checkNetworkAvailable(false);
    }

    private static boolean checkNetworkAvailable(boolean isCheckSpeed) {
        ConnectivityManager systemService = (ConnectivityManager)
                DWApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // isFast stays true when speed is not checked or there is no mobile info, so the mobile
        // test then reduces to isConnected.
        boolean isFast = true;
        if (isCheckSpeed && mobileNetworkInfo != null) {
            isFast = isFastMobileNetwork(mobileNetworkInfo.getSubtype());
        }

        // Each branch covers one combination of missing network infos, so the final line runs only
        // when both are present.
        if (mobileNetworkInfo == null && wifiNetworkInfo == null) {
            //不可用
            return false;
        } else if (mobileNetworkInfo != null && wifiNetworkInfo == null) {
            //用移动的
            return mobileNetworkInfo.isConnected()&& isFast; //判断数据连接
        } else if (wifiNetworkInfo != null && mobileNetworkInfo == null) {
            //用wifi
            return wifiNetworkInfo.isConnected();
        }

        // Wi-Fi alone is enough; example: Wi-Fi disconnected and mobile connected on EDGE gives
        // false with the speed check and true without it.
        return (wifiNetworkInfo.isConnected() || (mobileNetworkInfo.isConnected() && isFast));
    }

    /**
     * 将2G、3G、4G分为两大类，一类为快速网络，另一类为慢速网络
     *
     * @param subtype
     * @return true:快速网络。false:慢速网络
     */
    public static boolean isFastMobileNetwork(int subtype) {
        // LTE and the listed 3G subtypes are fast; the listed 2G subtypes and IDEN are slow; any
        // other value, including unknown or unlisted subtypes, falls to the default and counts as
        // fast.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_LTE: // 4G
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
            case TelephonyManager.NETWORK_TYPE_HSPA://3G
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
            case TelephonyManager.NETWORK_TYPE_EHRPD://3G
                return true;
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
            case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                return false;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

}
