/*
 * Static helpers used across the app. They supply grade names and item widths, create and show the
 * app's dialog fragments with their listeners, throttle repeated clicks, clear the session, check
 * for updates and show a WebView grade picker. The feedback and update requests are built on the
 * io scheduler and deliver results on the main thread, where they toast or show a dialog. The
 * click throttle keeps its last-click time in a static field shared by every caller. showWebDialog
 * pairs a page with the nested JsObject, which the page calls to save a chosen grade and close the
 * dialog.
 */
package com.calneza.xktapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.bean.UpdataBean;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.utils.DeviceUtils;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;
import com.norsarel.ncrs.commonlib.utils.ScreenUtils;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.OnClickListner;
import com.norsarel.ncrs.commonlib.wieght.dialog.InputDialog;
import com.norsarel.ncrs.commonlib.wieght.event.GradeChooseEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.application.Env;
import com.calneza.xktapp.weight.dialog.ChooseGradeDialog;
import com.calneza.xktapp.weight.dialog.KefuDialog;
import com.calneza.xktapp.weight.dialog.LoginCompleteDialog;
import com.calneza.xktapp.weight.dialog.PhoneDialog;
import com.calneza.xktapp.weight.dialog.TipDialog;
import com.calneza.xktapp.weight.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUtil {
    
    /**
     * Returns the first char, or an empty string for null or empty input, so callers never receive
     * null.
     */
    public static String firstChar(String str){
        if (TextUtils.isEmpty(str)) {
            return  "";
        }
        return str.substring(0,1);
    }
    /**
     * Returns a new list on each call, indexed 0 to 11 from the lowest grade to the highest.
     */
    public static ArrayList<String> getGradeNames(){
        ArrayList<String> list=new ArrayList<>();
        list.add("一年级");
        list.add("二年级");
        list.add("三年级");
        list.add("四年级");
        list.add("五年级");
        list.add("六年级");
        list.add("初一");
        list.add("初二");
        list.add("初三");
        list.add("高一");
        list.add("高二");
        list.add("高三");
        return list;
    }

    /**
     * 根据字数控制displayitem长度
     * @param context
     * @param length
     * @return
     */
    public static synchronized int getItemWidth(Context context, int length){
        int width=0;
        if (length<=2) {
            width=ScreenUtils.dp2px(context,90);
        } else if (length<=10) {
            width=ScreenUtils.dp2px(context,90+(length*8));
        } else {
            width=ScreenUtils.dp2px(context,170+(length/10)*10);
        }

        return width;
    }
    //打开手势重置界面
    public static void openGestureReset(Context context) {
        // The action extra tells LoginActivity what to do. CLEAR_TASK with NEW_TASK removes the
        // existing task, so LoginActivity starts as the only activity.
        Intent intent=new Intent(context, LoginActivity.class);
        intent.putExtra("action","clear_gestrue_sp");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /*---------------------------------------------Dialog的封装-------------------------------------------*/
    /**
     * 输入dialog
     * @param fragmentManager
     * @param title      标题
     * @param subtitle   子标题
     * @param hint       提示
     * @param inputtext  确定按钮文本
     * @param canceltext 取消按钮文本
     * @param listner    输入内容监听
     * @param onClickListner 按钮点击监听
     */
    public static void showInputDialog(FragmentManager fragmentManager,String title, String subtitle, String hint, String inputtext, String canceltext, InputDialog.InputListner listner, OnClickListner onClickListner){
        InputDialog inputDialog = InputDialog.newInstance(title, subtitle, hint, inputtext, canceltext);
        inputDialog.showDialog(fragmentManager);
        inputDialog.setClickListener(onClickListner);
        inputDialog.setInputListener(listner);
    }
    /**
     * canCancel goes both to the factory and to setCancelable, which decides whether back or an
     * outside touch can dismiss the dialog.
     */
    public static void showTipDialog(FragmentManager fragmentManager,String title,String content,String confirmtext,String canceltext,OnClickListner listner,boolean canCancel){
        TipDialog tipDialog = TipDialog.newInstance(title,content,confirmtext,canceltext,canCancel);
        tipDialog.setCancelable(canCancel);
        tipDialog.showDialog(fragmentManager);
        tipDialog.setClickListener(listner);
    }
    public static void showKefuDialog(FragmentManager fragmentManager, String title,String tel,KefuDialog.CommitListener listener,boolean canCancel,boolean showPhoneLine){
        KefuDialog kefuDialog = KefuDialog.newInstance(title,tel,canCancel,showPhoneLine);
        kefuDialog.setCancelable(canCancel);
        kefuDialog.showDialog(fragmentManager);
        kefuDialog.setCommitListener(listener);
    }
    public static void showPhoneDialog(FragmentManager fragmentManager,PhoneDialog.CommitListener listener,boolean canCancel){
        PhoneDialog phoneDialog = PhoneDialog.getInstance();
        phoneDialog.setCancelable(canCancel);
        phoneDialog.showDialog(fragmentManager);
        phoneDialog.setCommitListener(listener);
    }
    public static void showLoginCompleteDialog(FragmentManager fragmentManager, LoginCompleteDialog.CommitListener listener){
        LoginCompleteDialog dialog=LoginCompleteDialog.getInstance();
        dialog.setCancelable(false);
        dialog.showDialog(fragmentManager);
        dialog.setCommitListener(listener);
    }
    //选择用户年级
    public static void showChooseGradeDialog(FragmentManager fragmentManager,String grade){
        ChooseGradeDialog dialog=ChooseGradeDialog.newInstance(grade);
        dialog.setCancelable(false);
        dialog.showDialog(fragmentManager);
    }
    //客服自动拨打电话
    public static void showCustomerCallDialog(FragmentManager fragmentManager, Activity activity){
        // The title fills the zixun_phone format with the CUSTOMER_TEL preference. The click type
        // is not checked, so every click the dialog reports leads to the CALL_PHONE request; a
        // grant dials directly with ACTION_CALL, and a denial shows a toast.
        AppUtil.showTipDialog(fragmentManager, String.format(activity.getString(R.string.zixun_phone), SpUtil.getInstance(activity).getString("CUSTOMER_TEL")), "", "确定", "取消", new OnClickListner() {
            @Override
            public void onClick(int type, View view) {
                PermissionHelper.with(activity)
                        .requestPermissions("请授予拨打电话权限，否则无法使用", new PermissionHelper.PermissionListener() {
                            @Override
                            public void onPermissionGranted(String... permissions) {
                                Intent intentPhone = new Intent();
                                intentPhone.setAction(Intent.ACTION_CALL);
                                // The number is read again when permission is granted, so a value
                                // stored after the dialog opened is the one dialed.
                                intentPhone.setData(Uri.parse("tel:" + SpUtil.getInstance(activity).getString("CUSTOMER_TEL")));
                                activity.startActivity(intentPhone);
                            }

                            @Override
                            public void onPermissionDenied(String... permissions) {
                                Toast.makeText(activity, "存储权限被禁止,无法拨打电话", Toast.LENGTH_SHORT).show();
                            }
                        },Manifest.permission.CALL_PHONE);
            }
        }, true);
    }

    /**
     * 意见反馈接口
     * @param fragmentManager
     * @param activity
     * @param title
     * @param cancelable
     */
    public static  void showFeedbackDialog(FragmentManager fragmentManager, Activity activity, String title, boolean cancelable){
        // Pre-fills the dialog with the logged-in user's phone; tel stays "" when there is no user
        // or the user's tel is empty.
        User user=UserManager.getInstance().getUser();
        String tel="";
        if (user!=null&& !StringUtils.isEmpty(user.tel)) {
            tel=user.tel;
        }
        AppUtil.showKefuDialog(fragmentManager,title,tel, (name, formTitle, phone, consultation, dialog) -> {
            // The third argument is the form title when present, otherwise the consultation. The
            // dialog is dismissed only on success, so the user can retry after an error toast.
            ApiFactory.getInstance().getApi(HomeApi.class).feedback(phone, name, StringUtils.isEmpty(formTitle) ? consultation : formTitle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement jsonElement) {
                            Toast.makeText(activity, "报课成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String e) {
                            Toast.makeText(activity, e, Toast.LENGTH_SHORT).show();
                        }
                    });
        },true,cancelable);
    }


    /*--------------------------------------防快速点击---------------------------------------------------*/
    private static final int clickIntervalMs=1000;
    /**
     * Shared by every caller and starting at 0, so the first call is never reported as rapid.
     */
    private static long lastClickTime = 0;
    /**
     * Returns true when called less than 1000 ms after the previous call. The time is updated on
     * every call, even rapid ones, so calls at 0, 600 and 1700 ms give false, true and false (600
     * < 1000, 1100 >= 1000). One button's click throttles all others.
     */
    public static boolean isRapidClick() {
        boolean rapidClick = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < clickIntervalMs) {
            rapidClick = true;
        }
        lastClickTime = curClickTime;
        return rapidClick;
    }
    /**
     * 老师详情点击设置
     * @param activity
     * @param displayItem
     */
    public static void setWebOnClick(Activity activity,View displayItem,int t_id){
        // Replaces any listener already on the view. The url appends "?tid=" and the id, so id 42
        // gives teacherInfoUrl followed by ?tid=42.
        displayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, WebActivity.class);
                intent.putExtra("url",Env.teacherInfoUrl+"?tid="+t_id);
                activity.startActivity(intent);
            }
        });
    }
    
    /**
     * 判断最顶层activity是否为LoginActivity
     * @param mContext
     * @return
     */
    public static boolean isLoginActivityOnTop(Context mContext) {
        // Asks for at most one task, the most recent; get(0) throws if the list is empty. On newer
        // platform versions only the caller's own tasks are returned.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo foregroundActivity = activityManager.getRunningTasks(1).get(0);
        return foregroundActivity.topActivity.getClassName().equals(LoginActivity.class.getName());
    }

    /**
     * 删除用户session
     * @param activity
     */
    public static void clearUserSession(Context activity){
        // Blanks the stored id, token, name and popup url, and sets the cart count to 0. It then
        // clears the in-memory user and posts SwitchTabEvent(0) to subscribers.
        SpUtil.getInstance(activity).putString("USER_ID","");
        SpUtil.getInstance(activity).putString("TOKEN","");
        SpUtil.getInstance(activity).putString("USER_NAME","");
        SpUtil.getInstance(activity).putInt("SHOPCAR_NUM",0);
        SpUtil.getInstance(activity).putString("POPURL","");
        UserManager.getInstance().clear();
        RxBus.getInstance().post(new SwitchTabEvent(0));

    }
    /**
     * 检测客户端最新版本号信息
     */
   public static void checkUpdate(final MainActivity activity) {
       // Sends the current app version with the fixed arguments 1, 1, 1.
       ApiFactory.getInstance().getApi(HomeApi.class).checkUpdate(DeviceUtils.getAppVersion(activity), 1, 1, 1)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiObserver<UpdataBean>() {
                   @Override
                   public void onSuccess(UpdataBean updataBean) {
                       handleUpdate(updataBean);
                   }

                   /**
                    * 获取版数据成功获取版本信息
                    * @param updataBean
                    */
                   private void handleUpdate(UpdataBean updataBean) {
                       // The dialog is shown only when isUpdate equals 1 and versionList is
                       // present; a null bean returns quietly.
                       if (updataBean==null||updataBean.isUpdate!=1||updataBean.versionList==null) {
                           return;
                       }
                       UpdateDialog updateDialog = UpdateDialog.newInstance(updataBean.versionList);
                       updateDialog.showDialog(activity.getSupportFragmentManager());

                   }
                   @Override
                   public void onError(String e) {
                       // Request failures only show the message as a toast.
                       Toast.makeText(activity, e, Toast.LENGTH_SHORT).show();
                   }
               });
    }
    /**
     * 弹出选择年级框
     */
    public static void showWebDialog(Activity activity, String grade){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_web, null);
        WebView webView = rootView.findViewById(R.id.web_dialog);
        // JavaScript is needed for the page to call jsMessage.chooseGrade; certificate errors
        // cancel the load instead of proceeding.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
            }
        });
        Map<String,String> map=new HashMap<>();
        map.put("grade",StringUtils.isEmpty(grade) ?"":grade);
        // The map is sent as extra HTTP request headers, so the grade goes out as a "grade"
        // header, empty when none is given.
        webView.loadUrl(Env.chooseAlertUrl,map);
        builder.setView(rootView);
        builder.setCancelable(false);
        // The shown dialog is handed to JsObject so the page can close it.
        Dialog dialog = builder.show();
        //添加js监听
        webView.addJavascriptInterface(new JsObject(activity,dialog), "jsMessage");
        //添加关闭点击事件
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
     static class JsObject{
        private Dialog dialog;
        private Activity activity;
        public JsObject(Activity activity,Dialog dialog){
            this.dialog=dialog;
            this.activity=activity;
        }
        //给年级监听回调
        //grade：年级  update:是否保存所选年级
        @JavascriptInterface
        public void chooseGrade(String grade,boolean update){
          activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  if (update) {
                      SpUtil.getInstance(activity).putString("grade",grade);
                      RxBus.getInstance().post(new GradeChooseEvent(true));
                  }
              }
          });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            },500);

        }
    }
}
