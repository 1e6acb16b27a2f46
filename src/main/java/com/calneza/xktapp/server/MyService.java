/*
 * Handles the push SDK's callbacks for this app. It saves the client id in shared preferences. For
 * each pass-through message it sends a feedback receipt, then parses the payload JSON and routes
 * on its integer "code": code 0 posts a system notification that opens WebActivity, code 2 starts
 * the LoginOutDialog activity, and other codes are dropped. The notice path runs from
 * showNoticeNotification to postNotification, which makes sure both channels exist before posting.
 * The helpers rely on onReceiveMessageData having stored mContext and on showNoticeNotification
 * having fetched mNotificationManager. The id counter ties each notice's PendingIntent request
 * code to its notification id.
 */
package com.calneza.xktapp.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.application.Env;
import com.calneza.xktapp.bean.NoticeMessageBean;
import com.calneza.xktapp.bean.OutLoginBean;
import com.calneza.xktapp.weight.dialog.LoginOutDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends GTIntentService {

    /**
     * Overwritten on every onReceiveMessageData call; every intent built by the helpers below uses
     * it, so they must not run before that method.
     */
    private Context mContext;
    /**
     * Fetched lazily by showNoticeNotification; postNotification and createChannel use it without
     * a null check, so they depend on that fetch having happened.
     */
    private NotificationManager mNotificationManager;

    private static final int baseNotifyId = 1;
    /**
     * Per-instance counter starting at 1 and raised once per posted notice, so the first notice
     * gets id 2; a new service instance starts again from 1.
     */
    private int id=baseNotifyId;

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Stores the id under key CLIENTID, replacing any earlier value.
        SpUtil.getInstance(context).putString("CLIENTID",clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Must come before dispatchPayload, because the notification and dialog intents are built
        // against mContext.
        mContext=context;
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // 第三方回执调用接口
        String message = new String(payload);
        // Reports the custom action code 90001 for this task and message; the returned flag is
        // only logged and does not stop dispatch.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GTIntentService", "c -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\nPayloadId = " + msg.getPayloadId());

        Log.d("GTIntentService", "receiver payload = " + message);
        dispatchPayload(message);

        Log.d("GTIntentService", "----------------------------------------------------------------------------------------------");

    }
    //解析消费
    private void dispatchPayload(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            int code = obj.getInt("code");
            Gson gson = new GsonBuilder().create();
            switch (code) {
                case 0:
                    //通知推送
                    NoticeMessageBean bean = gson.fromJson(message, NoticeMessageBean.class);
                    showNoticeNotification(bean);
                    break;
                case 2:
                    //强制登出
                    OutLoginBean outLoginBean = gson.fromJson(message, OutLoginBean.class);
                    startLoginOutDialog(outLoginBean);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示消息推送
     */
    private void showNoticeNotification(NoticeMessageBean bean) {
        // Created on the first notice and reused afterwards.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        //消息被点击时打开页面
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url",bean.data.url);
        PendingIntent pendingIntent;
        // Both branches build the same PendingIntent, and only the url extra differs. An empty url
        // overwrites the extra with Env.myMessageUrl. The request code is the id postNotification
        // posts this notice under, so each notice keeps its own page.
        if (StringUtils.isEmpty(bean.data.url)) {
            intent.putExtra("url", Env.myMessageUrl);
             pendingIntent = PendingIntent.getActivity(mContext, id + 1, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        } else {
             pendingIntent = PendingIntent.getActivity(mContext, id + 1, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        }
        //构造NotificationCompat.Builder
        NotificationCompat.Builder mBuilder;
        // From Android O a notification needs a channel id, and "notice" matches a channel that
        // postNotification creates; older versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             mBuilder = new NotificationCompat.Builder(mContext, "notice");
        }else{
             mBuilder = new NotificationCompat.Builder(mContext);
        }
        // The timestamp is the time the message arrived. On Android O and later, the channel's own
        // settings replace these sound and vibrate defaults, and createChannel gives the channel
        // no sound.
        mBuilder.setWhen(System.currentTimeMillis())
                .setContentTitle(bean.data.title)
                .setContentText(bean.data.content)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                //点击后自动消失
                .setContentIntent(pendingIntent)
                //设置声音震动
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        //发出消息
        postNotification(mBuilder);
    }

    /**
     * 发出通知消息
     */
    private void postNotification(NotificationCompat.Builder builder) {
        Notification notification;
        // build() is used from Jelly Bean on; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Both channels are requested on every post; creating a channel whose id already exists
        // adds no duplicate.
        createChannel("message", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
        createChannel("notice", "通知", NotificationManager.IMPORTANCE_HIGH);
        // Pre-increment gives the same number that showNoticeNotification used as id + 1. For
        // example, with id 1 the request code is 2, the notification id is 2, and id becomes 2, so
        // a later notice does not replace this one.
        mNotificationManager.notify(++id, notification);
    }


    // 注意：参数（channelId）要保证不重复，
    private void createChannel(String channelId,String channelName,int importance) {
        // Below Android O this does nothing, since channels do not exist there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //新建 channel
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            //channel属性
            channel.enableLights(false);//设置指示灯
            channel.setShowBadge(false); //是否在久按桌面图标时显示此渠道的通知
            channel.enableVibration(true); //是否允许震动
            // A null sound makes the channel silent, while vibration stays on.
            channel.setSound(null, null);
            // VISIBILITY_SECRET keeps these notifications off a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * 弹出强制登出框
     * @param bean
     */
    private void startLoginOutDialog(OutLoginBean bean){
        // mContext is a service context with no task, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        Intent intent=new Intent(mContext, LoginOutDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title",bean.data.title);
        intent.putExtra("content",bean.data.content);
        intent.putExtra("time",bean.data.time);
        mContext.startActivity(intent);
    }


    /**
     * Online state changes are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    /**
     * Notifications shown by the SDK itself are only logged here; nothing else is done.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("GTIntentService",
                "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
                        + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
                        + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("GTIntentService",
                "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = "
                        + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = "
                        + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
}
