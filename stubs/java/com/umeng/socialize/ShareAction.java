/*
 * Stand-in for the Umeng share SDK, which no registry serves: a plain local replacement that
 * hands a share to no platform and reports it done. It is not the SDK.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * One share: the media, the platform and who hears the result.
 */
public class ShareAction {
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        DeviceConfig.context = activity.getApplicationContext();
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onStart, then onResult, or onError when there is nothing or nowhere to share.
     */
    public void share() {
        // Nothing is shared and no platform app opens; with a callback, success is reported at
        // once and onCancel never comes.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (media == null || platform == null) {
            listener.onError(platform, new IllegalStateException("no media or platform"));
        } else {
            listener.onResult(platform);
        }
    }
}
