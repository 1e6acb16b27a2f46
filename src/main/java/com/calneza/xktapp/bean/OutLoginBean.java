/*
 * Plain field holder for a parsed logout push: a code plus title, content and time strings in
 * data.
 */
package com.calneza.xktapp.bean;

/**
 * Push payload with code 2: the session was ended elsewhere.
 */
public class OutLoginBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String title;
        public String content;
        public String time;
    }
}
