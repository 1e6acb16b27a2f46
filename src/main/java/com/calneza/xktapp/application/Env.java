/*
 * Builds each page address once, when the class loads, by appending a fixed path under h5/ to
 * BuildConfig.H5_url, so that base needs its own trailing slash. The fields are public and not
 * final, so any caller can reassign a page address at run time.
 */
package com.calneza.xktapp.application;

import com.calneza.xktapp.BuildConfig;

/**
 * Addresses of the app's web pages, all under BuildConfig.H5_url.
 */
public class Env {
    public static String agreementUrl = BuildConfig.H5_url + "h5/agreement.html";
    public static String classDetailsUrl = BuildConfig.H5_url + "h5/class_details.html";
    public static String aboutUrl = BuildConfig.H5_url + "h5/about.html";
    public static String myMessageUrl = BuildConfig.H5_url + "h5/my_message.html";
    public static String changePwdUrl = BuildConfig.H5_url + "h5/change_pwd.html";
    public static String teacherInfoUrl = BuildConfig.H5_url + "h5/teacher_info.html";
    public static String chooseAlertUrl = BuildConfig.H5_url + "h5/choose_grade.html";
}
