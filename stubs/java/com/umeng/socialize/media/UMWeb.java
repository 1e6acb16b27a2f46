/*
 * Stand-in for the Umeng share SDK, which no registry serves: a plain local replacement that
 * hands a share to no platform and reports it done. It is not the SDK.
 */
package com.umeng.socialize.media;

/**
 * A web page to share.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }
}
