/*
 * Reads a room URL from the launching intent, takes its roomid, userid, liveid and recordid query
 * values, and logs into the DWLive SDK for replay when a record id is present, or for live viewing
 * otherwise. A successful login opens the matching player screen. Alongside the login, the same
 * URL is shown in a JavaScript-enabled WebView that exposes a "postMessage" bridge and keeps
 * navigation inside itself. The SDK callbacks write loggedIn and publishInfo. initData
 * dereferences webView, so the bound views must already be in place when it runs. onDestroy tears
 * the WebView down and drops the reference.
 */
package com.example.administrator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.example.administrator.anim.ActivityAnimationHelper;
import com.example.administrator.base.BaseActivity;
import com.example.administrator.utils.LoginUtil;

import java.util.HashMap;

public class SafetyGuarantActivity  extends BaseActivity {

    /**直播发布信息
     *
     */
    PublishInfo publishInfo;
    String title;
    String description;
    /**
     * webView页面显示
     */
    @BindView(R.id.webview)
    WebView webView;

    /**
     * 加载进度条
     */
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;//加载进度条
    /**
     * Title of the most recent page that finished loading, set in onPageFinished.
     */
    String pageTitle;
    /**
     * Room URL taken from the "url" extra, or the built-in default when the extra is missing or
     * empty; it is both parsed for login ids and loaded into the WebView.
     */
    String url;
     @Override
     protected int getLayoutId() {
        return R.layout.activity_safeguarant;
    }
    int action = -1;
    //登陆标记，是否成功登陆直播
    boolean loggedIn = false;
    @Override
   protected void initData() {
        // The room url comes with the intent; without one the default below is used.
        url = getIntent().getStringExtra("url");
        // isEmpty covers both a missing extra (null) and an empty string, so either one falls back
        // to the default URL.
        if (TextUtils.isEmpty(url)){
            //默认的url
             url="http://view.csslcloud.net/api/view/callback?roomid=YOUR_ROOM_ID&userid=YOUR_USER_ID&liveid=YOUR_LIVE_ID&recordid=YOUR_RECORD_ID";

        }
        // getQueryParameter returns null for an absent key, so a URL carrying only roomid and
        // userid yields null liveId and recordId.
        Uri uri = Uri.parse(url);
        String roomId  = uri.getQueryParameter("roomid");
        String userId = uri.getQueryParameter("userid");
        String liveId = uri.getQueryParameter("liveid");
        String recordId = uri.getQueryParameter("recordid");


        // Only the presence of recordid picks the mode: with recordid in the query the replay
        // login runs, and without it the live login runs, in which case liveId is not used.
        if(recordId!=null){
            // The login is started before the WebView is configured; login and page loading then
            // proceed independently of each other.
            loginReplay(roomId,userId,liveId,recordId,"guest","YOUR_VIEWER_TOKEN");
        }else{
            //现场直播
            loginLive(roomId, userId, "guest", "YOUR_VIEWER_TOKEN");
        }

        WebSettings  webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);//设置是否开启缩放功能
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setSupportZoom(false);   //是否支持缩放操作
        // With no cache, every load, including reloads, fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不利用缓存
        webSettings.setDefaultTextEncodingName("utf-8");//设置网页字符集
        // JavaScript must be on for the page to reach the JsObject bridge registered below.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBlockNetworkImage(false);//显示网页图片

        // The page sees this object as window.postMessage and calls its methods as
        // postMessage.postMessage(...); only methods marked @JavascriptInterface are reachable
        // from the page.
        webView.addJavascriptInterface(new JsObject(), "postMessage"); //暴露内容给网页交互

        // The map is empty, so loadUrl sends no extra request headers.
        HashMap<String, String> extraHeaders = new HashMap<>();
        // 加载需要显示的网页
        webView.loadUrl(url,extraHeaders);

        // Android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置WebViewClient和WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // Replaces the default client so that links open inside this WebView and the progress bar
        // is hidden once a page finishes loading.
        webView.setWebViewClient(new HelloWebViewClient());
    }




    /**
     * Methods the loaded page can call; the page picks an overload by how many arguments it
     * passes.
     */
    class JsObject {
        @JavascriptInterface
        public void postMessage(String str) {
            if("invite".equals(str)){
            }
        }
            /**
             * Acts only when str is "projectdetail" and id is non-empty. In that case it starts an
             * activity carrying the id and then finishes this screen.
             */
            @JavascriptInterface
            public void postMessage(String str,String id) {
                Log.e("invite",""+str);
                Log.e("id",""+id);
                if("projectdetail".equals(str)&&!"".equals(id)){
                    Intent intent = new Intent();
                    // For example, id "42" becomes the int extra pro_id = 42. A non-numeric or
                    // null id makes Integer.valueOf throw NumberFormatException.
                    intent.putExtra("pro_id",Integer.valueOf(id));
                    startActivity(intent);
                    finish();

                }
            }
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every requested URL is loaded into the same view, and returning true stops the
            // system from handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {  //页面加载完成会调用
            super.onPageFinished(view, url);

            pageTitle = view.getTitle();
            Log.e("weburl",""+url);
            // The bar is hidden after the first page finishes and is never shown again, so later
            // navigations show no progress.
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the live-room login from the URL ids. It registers the result listener together with
     * the login info before startLogin, so the callbacks are in place when the login completes.
     */
    private void loginLive(String roomId, String userId, String viewerName, String viewerToken) {
        // 设置直播间登录信息

        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);
        info.setUserId(userId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        // 设置登录参数及回调
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            // 登录成功
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo pubInfo) {

                // 保存发布信息
                loggedIn = true;
                // Keeps the publish details returned by a successful login in the activity's
                // field.
                publishInfo = pubInfo;
                ActivityAnimationHelper.startActivity(SafetyGuarantActivity.this, new Intent(SafetyGuarantActivity.this, PcLivePlayActivity.class),null );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }


            // 登录失败
            @Override
            public void onException(final DWLiveException e) {
                // 设置登录标记
                loggedIn = false;
                // The toast goes through runOnUiThread so that it is shown on the UI thread,
                // whatever thread delivers the failure.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LoginUtil.showToast(SafetyGuarantActivity.this, e.getLocalizedMessage());
                    }


                });
            }


        }, info);

        DWLive.getInstance().setSecure(true);
        // 开始登录
        DWLive.getInstance().startLogin();
    }


    /**
     * Replay counterpart of loginLive, which also passes the live and record ids. On success it
     * opens ReplayActivity and shows the recorded session's start and end times.
     */
    private void loginReplay(String roomId, String userId, String liveId, String recordId,
                             String viewerName, String viewerToken) {
        ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setLiveId(liveId);
        info.setRecordId(recordId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {

            @Override
            public void onException(final DWLiveException e) {
                loggedIn = false;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LoginUtil.showToast(SafetyGuarantActivity.this, e.getLocalizedMessage());
                    }


                });
            }


            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // 登录成功
                loggedIn = true;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // The replay screen is launched first. The replay info is read afterwards,
                        // on the UI thread.
                        ActivityAnimationHelper.startActivity(SafetyGuarantActivity.this, new Intent(SafetyGuarantActivity.this, ReplayActivity.class),null );
                        // 获取直播开始时间和结束时间
                        ReplayLiveInfo replayLiveInfo = DWLiveReplay.getInstance().getReplayLiveInfo();
                        // The times toast appears only when the SDK returns replay info; otherwise
                        // nothing extra is shown.
                        if (replayLiveInfo != null) {
                            Toast.makeText(
                                    SafetyGuarantActivity.this,
                                    "直播开始时间：" + replayLiveInfo.getStartTime() + "\n直播结束时间："
                                            + replayLiveInfo.getEndTime(), Toast.LENGTH_LONG).show();
                        }
                    }


                });
            }


        }, info);


        DWLiveReplay.getInstance().setSecure(true);
        // 开始登录
        DWLiveReplay.getInstance().startLogin();
    }




    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // Child views are removed and the WebView is detached from its parent before
            // destroy(), because a WebView is meant to be out of the view hierarchy when it is
            // destroyed.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();

            // Clearing the field drops the reference, and the null check above then skips this
            // teardown on any later call.
            webView = null;
            }
    }
}
