/*
 * Plain field holder for a parsed push notice: a code plus the title, body text and link in data.
 */
package com.calneza.xktapp.bean;

/**
 * Push payload with code 0: a notice to show, opening url when tapped.
 */
public class NoticeMessageBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String title;
        public String content;
        public String url;
    }
}
