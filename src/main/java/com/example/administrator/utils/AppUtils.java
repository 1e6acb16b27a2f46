/*
 * Fetches a course-evaluation link from the home API and, when one comes back, shows that page in
 * a WebView dialog; otherwise, or on any request error, it shows the caller's fallback popup at
 * the given anchor. The request is subscribed on the io scheduler and observed on the main thread,
 * so both the dialog and the popup are created on the UI thread. Page JavaScript can close the
 * dialog through a bridge object that also finishes the hosting activity.
 */
package com.example.administrator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.activity.R;
import com.example.administrator.popup.CommonPopup;
import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一些工具方法的封装
 */

public class AppUtils {

    //获取课程评价链接，没有链接时显示弹窗
    public static void showClassComment(Activity activity,CommonPopup popup,View anchorView,int innerId){
        ApiFactory.getInstance().getApi(HomeApi.class)
                .classComment(innerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // A JSONException from bad JSON or a missing "url" key is only logged, so
                        // url keeps its initial value and the flow falls through to the emptiness
                        // check below, which shows the popup.
                        JSONObject jsonObject = null;
                        String url = "";
                        try {
                            jsonObject = new JSONObject(jsonElement.toString());
                            url = jsonObject.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //如果链接不为空，以webview方式展示
                        if(!StringUtils.isEmpty(url)){
                            showWebDialog(activity,url);
                        }else{
                            popup.show(anchorView);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // Any failure reported by ApiObserver gets the same fallback as a response
                        // without a link.
                        popup.show(anchorView);
                    }
                });
    }


    /**
     * The dialog content comes from dialog_web2. The cache mode uses cached resources when
     * present, even stale ones, before going to the network. JavaScript is enabled so the page can
     * reach the jsMessage bridge added below.
     */
    public static void showWebDialog(Activity activity,String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_web2, null);

        WebView webView = dialogView.findViewById(R.id.web_dialog);
        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不加载页面
                handler.cancel();
            }
        });
        webView.loadUrl(url);

        //将自定义布局设置给dialog
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not dismiss it; only the close icon
        // or the page's closeDialog call do.
        builder.setCancelable(false);

        // getWindow is read after show, so the layout and background set next replace the dialog's
        // default window size and frame; the transparent background leaves only the custom layout
        // visible.
        Dialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));

        // The bridge is created after show because JsObject needs the live Dialog; page scripts
        // see it as jsMessage.
        webView.addJavascriptInterface(new JsObject(activity,dialog), "jsMessage");


        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    static class JsObject {
        private Activity activity;
        private Dialog dialog;

        public JsObject(Activity activity,Dialog dialog) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @JavascriptInterface
        public void closeDialog() {
            activity.finish();
            dialog.dismiss();
        }
    }


}
