/*
 * Wraps several home-API actions for an AppCompatActivity: sharing a fixed web card and reporting
 * successful shares, recording a note during a live broadcast, checking in, liking, toggling a
 * favorite and fetching sequence info. Each request is subscribed on the io scheduler and observed
 * on the main thread, so its success or error callback shows a toast or calls the caller's
 * listener on the UI thread. Error callbacks toast the message string ApiObserver hands them.
 */
package com.example.administrator.utils;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.dialog.InputDialog;
import com.norsarel.ncrs.commonlib.wieght.dialog.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PcUtils {


    /**
     * The card always carries the fixed link, title and description set below; shareUrl is only
     * sent to reportShare once the dialog reports success.
     */
    public static void shareWeb(final AppCompatActivity activity, final String shareUrl) {
        ShareDialog shareDialog = ShareDialog.getInstance();
        UMWeb umWeb = new UMWeb("http://www.company.example");
        umWeb.setTitle("Example Corp");
        umWeb.setDescription("Example Corp Ltd");
        shareDialog.setWebMedia(umWeb);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareResult(int status, SHARE_MEDIA share_media, String errMsg) {
                // Status 0 shows a cancel toast, -1 a failure toast and 1 reports the share; any
                // other status does nothing.
                switch (status){
                    case 0:
                        Toast.makeText(activity,"您取消了分享",Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        Toast.makeText(activity,"分享失败了",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        reportShare(shareUrl);
                        break;

                }
            }
        });
        shareDialog.showDialog(activity.getSupportFragmentManager());
    }


    /**
     * Sends shareUrl with a fixed second argument of 4. The toasts use DeviceConfig.context
     * because this method receives no activity.
     */
    private static void reportShare(String shareUrl) {
        ApiFactory.getInstance().getApi(HomeApi.class)
                .share(shareUrl, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        Toast.makeText(DeviceConfig.context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(DeviceConfig.context,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * liveDuration is read once when the dialog opens, not when the note is confirmed, so the
     * submitted position is the moment the dialog appeared.
     */
    public static void showPunchDialog(final AppCompatActivity activity, final int targetId, final int type){
        int liveDuration= DWLive.getInstance().getLiveInfo().getLiveDuration();
        LogUtil.logError("已直播时间" + liveDuration + "秒");
        InputDialog punchDialog = InputDialog.newInstance("打点记录", "", "", "取消", "确定");
        punchDialog.showDialog(activity.getSupportFragmentManager());
        punchDialog.setInputListener(new InputDialog.InputListner() {
            @Override
            public void onInputConfirmed(InputDialog inputDialog, String inputText) {
                // Empty input only shows a prompt toast; nothing is sent.
                if(!StringUtils.isEmpty(inputText)){
                    submitPunch(activity,targetId,type,liveDuration,inputText);
                }else{
                    Toast.makeText(activity,"请输入需要记录的笔记~",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the target id, type, captured live duration and note text to the dot endpoint, then
     * toasts the outcome on the activity.
     */
    private static void submitPunch(final AppCompatActivity activity, int targetId, int type, int liveDuration,
                                    String inputText) {
        ApiFactory.getInstance().getApi(HomeApi.class)
                .dot(targetId ,type , liveDuration , inputText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        Toast.makeText(activity,"打点成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts a check-in for innerId and toasts success or the server's error message.
     */
    public static void checkIn(final AppCompatActivity activity, String innerId) {
        ApiFactory.getInstance().getApi(HomeApi.class)
                .checkIn(innerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        Toast.makeText(activity,"签到成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts a like for the given type and innerId and toasts success or the error message.
     */
    public static void likeContent(final AppCompatActivity activity, String type,String innerId) {
        ApiFactory.getInstance().getApi(HomeApi.class)
                .thumbsUp(type,innerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        Toast.makeText(activity,"点赞成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * collectState is sent unchanged with a fixed 2. On success, 1 reports 1 to the listener and
     * shows the removed toast, 2 reports 2 and shows the added toast; any other value produces
     * neither callback nor toast. A null listener is allowed.
     */
    public static void toggleCollect(
            final AppCompatActivity activity, final int collectState, int innerId,final OnCollectListener collectListener){
        ApiFactory.getInstance().getApi(HomeApi.class)
                .addCollect(innerId,2, collectState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        switch (collectState) {
                            case 1:
                                if(collectListener!=null){
                                    collectListener.onCollectChanged(1);
                                }
                                Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                if(collectListener!=null){
                                    collectListener.onCollectChanged(2);
                                }
                                Toast.makeText(activity, "添加收藏成功", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * The raw response goes to successListener, which may be null; on error only a toast is shown
     * and the listener is not called.
     */
    public static void fetchSequenceInfo(final AppCompatActivity activity,int sequenceId,final OnSuccessListener successListener){
        ApiFactory.getInstance().getApi(HomeApi.class)
                .getSequenceInfo(sequenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        if(successListener!=null){
                            successListener.onResult(jsonElement);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    static PcUtils.OnCollectListener collectListener;

    /**
     * Receives the collectState that toggleCollect just applied, 1 or 2, on the main thread.
     */
    public interface OnCollectListener {

        void onCollectChanged(int collectState);

    }

    public void setCollectListener(PcUtils.OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    static PcUtils.OnSuccessListener successListener;

    /**
     * Receives the unparsed response from fetchSequenceInfo on the main thread.
     */
    public interface OnSuccessListener {

        void onResult(JsonElement jsonElement);

    }

    public void setSuccessListener(PcUtils.OnSuccessListener successListener) {
        this.successListener = successListener;
    }


}
