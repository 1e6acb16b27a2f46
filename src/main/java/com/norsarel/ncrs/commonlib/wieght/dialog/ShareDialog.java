/*
 * Shows a bottom-anchored sheet of share targets. Callers attach media through the chained
 * setters, along with a ShareListener. A platform tap asks for storage read permission through
 * PermissionHelper and, once it is granted, starts one ShareAction per media object that has been
 * set. Each action reports back through shareCallback, which turns the library's callbacks into
 * ShareListener codes. The QR button reports straight to the listener without sharing, and every
 * tap closes the dialog.
 */
package com.norsarel.ncrs.commonlib.wieght.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView headerView;
    TextView cancelButton;
    LinearLayout wechatButton;
    LinearLayout wxCircleButton;
    LinearLayout qqButton;
    LinearLayout qzoneButton;
    LinearLayout sinaButton;
    LinearLayout qrButton;
    /**
     * Any mix of these may be set; each non-null one is shared as its own ShareAction, and with
     * none set a granted permission shares nothing.
     */
    private UMWeb webMedia;
    private UMImage imageMedia;
    private UMusic musicMedia;
    private UMVideo videoMedia;

    /**
     * Read when a result arrives rather than when sharing starts, so the listener set at that
     * moment is the one told.
     */
    ShareListener shareListener;

    /**
     * Returns a new fragment each time, so no earlier screen's views, media or listener stay behind.
     */
    public static ShareDialog getInstance() {
        return new ShareDialog();
    }

    @Override
    protected int getThemeResId() {
        return Theme.selectDialogStyle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share;
    }

    /**
     * Views are looked up by id from rootView, and every button, cancel included, routes to
     * onClick.
     */
    @Override
    protected void setupDialog() {
        cancelButton = rootView.findViewById(R.id.cancel_action);
        wechatButton = rootView.findViewById(R.id.wechat);
        wxCircleButton = rootView.findViewById(R.id.wxcircle);
        qqButton = rootView.findViewById(R.id.qq);
        qzoneButton = rootView.findViewById(R.id.qzone);
        sinaButton = rootView.findViewById(R.id.sina);
        qrButton = rootView.findViewById(R.id.qr);

        qrButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // No work for cancel: every branch falls through to dismiss below.
        if (v.getId() == R.id.cancel_action) {

        } else if (v.getId() == R.id.wechat) {
            shareTo(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.wxcircle) {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (v.getId() == R.id.qq) {
            shareTo(SHARE_MEDIA.QQ);
        } else if (v.getId() == R.id.qzone) {
            shareTo(SHARE_MEDIA.QZONE);
        } else if (v.getId() == R.id.sina) {
            shareTo(SHARE_MEDIA.SINA);
        } else if (v.getId() == R.id.qr) {
            // Code 2 carries no platform and no message, and nothing is shared.
            if (shareListener != null) {
                shareListener.onShareResult(2, null, null);
            }
        }
        // Runs after every tap, while a share's permission request may still be pending.
        dismiss();
    }

    /**
     * Setters return this for chaining. Example: getInstance().setWebMedia(w).setImageMedia(i),
     * then one platform tap starts two ShareActions, one for each media.
     */
    public ShareDialog setWebMedia(UMWeb webMedia) {
        this.webMedia = webMedia;
        return this;
    }

    public ShareDialog setImageMedia(UMImage imageMedia) {
        this.imageMedia = imageMedia;
        return this;
    }

    public ShareDialog setMusicMedia(UMusic musicMedia) {
        this.musicMedia = musicMedia;
        return this;
    }

    public ShareDialog setVideoMedia(UMVideo videoMedia) {
        this.videoMedia = videoMedia;
        return this;
    }

    private void shareTo(SHARE_MEDIA platform) {
        // Taken before asking: the dialog closes right after, so getActivity() is null by the
        // time the answer comes.
        final Activity activity = getActivity();
        // Asks only for READ_EXTERNAL_STORAGE; the share itself waits for onPermissionGranted.
        PermissionHelper.with(this).requestPermissions("请授予权限，否则无法使用", new PermissionHelper.PermissionListener() {
            @Override
            public void onPermissionGranted(String... permissions) {
                // Four independent checks rather than else-if, so every media type that is set
                // goes to the same platform.
                if (webMedia != null) {
                    new ShareAction(activity)
                            .withMedia(webMedia)
                            .setPlatform(platform)
                            .setCallback(shareCallback)
                            .share();
                }
                if (imageMedia != null) {
                    new ShareAction(activity)
                            .withMedia(imageMedia)
                            .setPlatform(platform)
                            .setCallback(shareCallback)
                            .share();
                }
                if (musicMedia != null) {
                    new ShareAction(activity)
                            .withMedia(musicMedia)
                            .setPlatform(platform)
                            .setCallback(shareCallback)
                            .share();
                }
                if (videoMedia != null) {
                    new ShareAction(activity)
                            .withMedia(videoMedia)
                            .setPlatform(platform)
                            .setCallback(shareCallback)
                            .share();
                }

            }

            @Override
            public void onPermissionDenied(String... permissions) {
                // Stays empty unless storage reading is among the denied permissions; the toast is
                // shown either way.
                String tip = "";
                for(String s:permissions){
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(s)){
                        tip = "文件读取权限被禁止,部分功能可能无法正常工作.";
                    }
                }
                // Uses the activity captured before the request, since the fragment may already be
                // detached.
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    /**
     * One shared field, so all ShareActions from this dialog report through the same mapping;
     * onStart is ignored.
     */
    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onShareResult(1, share_media, null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (shareListener != null) {
                // A missing throwable gets a fixed fallback message instead of null.
                shareListener.onShareResult(-1, share_media, throwable == null ? "unkonw error" : throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onShareResult(0, share_media, null);
            }
        }
    };

    /**
     * Bottom gravity combined with the base class's full-width window makes the sheet span the
     * screen's lower edge.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        //errCode 1:分享成功 -1:分享失败 0:分享取消 2:点击二维码
        void onShareResult(int errcode, SHARE_MEDIA platform, String errMessage);
    }

}
