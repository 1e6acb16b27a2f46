/*
 * Sends a course entry to one of three viewers: a web page for a playback URL, the SDK replay room
 * when a record ID exists, or the live room when the start time falls today. startLive makes the
 * choice. startReplayLive and startLiveLogin each register a login listener and credentials with
 * the SDK singleton, turn on secure login and start it, then open the player activity with the
 * sequence ID once login succeeds. Errors from either login are shown as a toast on the UI thread.
 */
package com.calneza.xktapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.ReplayActivity;
import com.example.administrator.anim.ActivityAnimationHelper;
import com.example.administrator.utils.LoginUtil;
import com.norsarel.ncrs.commonlib.utils.DateUtil;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.activity.WebActivity;

import java.text.ParseException;

public class LiveUtil {
    /**
     * playbackUrl is used only when showFlow is 999, and liveStartTime only when no recordId is
     * given; roomid, userid, viewername and viewerToken feed both SDK paths.
     */
    public static void startLive(final Activity activity, final int showFlow,  String playbackUrl, final  String roomid, final int sequenceid,
                                 final String userid, final  String liveId, final String recordId,
                                 final String viewername, final  String viewerToken, int liveStartTime ){
        // 999 skips the SDK entirely: the URL opens in WebActivity, and an empty URL shows the
        // not-started toast.
        if(showFlow == 999){
            if(!StringUtils.isEmpty(playbackUrl)){
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url",playbackUrl);
                activity.startActivity(intent);
            }else{
                LoginUtil.showToast(activity,"直播未开始");
            }

        }else{
            // Starts as false, so if the start time cannot be parsed the live branch treats the
            // session as not today and shows the not-started toast.
            boolean today=false;
            try {
                today=DateUtil.isToday(DateUtil.formatDate(liveStartTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A record ID takes precedence over the date check, so a replay opens on any day.
            if (!StringUtils.isEmpty(recordId)) {
                //回放状态下
                ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                replayLoginInfo.setUserId(userid);
                replayLoginInfo.setRoomId(roomid);
                replayLoginInfo.setLiveId(liveId);
                replayLoginInfo.setRecordId(recordId);
                replayLoginInfo.setViewerName(viewername);
                replayLoginInfo.setViewerToken(viewerToken);
                startReplayLive(activity, replayLoginInfo, sequenceid);
            } else {
                // Without a record ID, the live room opens only when the start time is today; a
                // session stamped yesterday or tomorrow gets the toast.
                if (today){
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setRoomId(roomid);
                    loginInfo.setUserId(userid);
                    loginInfo.setViewerName(viewername);
                    loginInfo.setViewerToken(viewerToken);
                    startLiveLogin(activity, loginInfo, sequenceid);
                }else{
                    LoginUtil.showToast(activity,"直播未开始");
                }

            }

        }
    }


    /**
     * The listener and login info are registered before startLogin, both on the shared replay
     * singleton, so a second call replaces the previous listener and credentials.
     */
    public static void startReplayLive(final Activity activity, ReplayLoginInfo replayLoginInfo, final int sequenceId) {
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // The sequence ID goes to the player activity as the "sequenceid" extra.
                final Intent intent = new Intent(activity, ReplayActivity.class);
                intent.putExtra("sequenceid", sequenceId);
                // Starting the activity and showing the toast both go through runOnUiThread, so
                // they happen on the main thread whichever thread delivers the login callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityAnimationHelper.startActivity(activity, intent, null);
                        ReplayLiveInfo replayLiveInfo = DWLiveReplay.getInstance().getReplayLiveInfo();
                        // The start and end times are shown only when the SDK already has replay
                        // info at this point.
                        if (replayLiveInfo != null) {
                            Toast.makeText(activity, "直播开始时间：" + replayLiveInfo.getStartTime() + "\n直播结束时间：" + replayLiveInfo.getEndTime(), Toast.LENGTH_LONG).show();
                        }

                    }
                });

            }


            @Override
            public void onException(final DWLiveException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginUtil.showToast(activity, e.getLocalizedMessage());
                    }
                });

            }
        }, replayLoginInfo);

        DWLiveReplay.getInstance().setSecure(true);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * 登录直播间，成功后进入直播页面
     */
    public static void startLiveLogin(final Activity activity, final LoginInfo loginInfo, final int sequenceid) {

        // Follows the same order as the replay path on the live singleton: register the listener
        // with the login info, enable secure login, then start.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                Intent intent = new Intent(activity, PcLivePlayActivity.class);
                intent.putExtra("sequenceid", sequenceid);
                // Unlike the replay path, the activity is started directly in the callback, and
                // only the log line is posted to the UI thread.
                ActivityAnimationHelper.startActivity(activity,intent,null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveInfo liveInfo = DWLive.getInstance().getLiveInfo();
                        LogUtil.logError("直播开始时间："+liveInfo.getLiveStartTime()+ "===========已直播时间" + liveInfo.getLiveDuration() + "秒");
                    }
                });
            }

            @Override
            public void onException(final DWLiveException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginUtil.showToast(activity, e.getLocalizedMessage());
                    }
                });
            }

        }, loginInfo);

        //设置使用https登陆
        DWLive.getInstance().setSecure(true);
        DWLive.getInstance().startLogin();
    }

}
