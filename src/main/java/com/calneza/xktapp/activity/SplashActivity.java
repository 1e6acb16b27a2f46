/*
 * Runs the launch screen. It fetches remote config into preferences and asks for a launch picture.
 * After 1.5 s it either shows that picture as an ad with a skip countdown or moves straight on.
 * goToNextPage sends the user to GuideActivity while FIRST_START reads false, and to MainActivity
 * otherwise. The adSkipped flag is shared by the skip button, the ad click and the 4-second timer,
 * so only the first of them navigates through the timer path. Both requests run in parallel, and
 * navigation does not wait for the config to be stored.
 */
package com.calneza.xktapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.PicUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @function 闪屏页面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.extra_img)
    ImageView splashImg;
    /**
     * 广告页面
     */
    @BindView(R.id.extra_img2)
    ImageView adImg;
    /**
     * 跳过按钮
     */
    @BindView(R.id.time)
    TextView timeView;
    /**
     * 广告区域，显示时渐显
     */
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    /**
     * 倒计时
     */
    private int time = 4;
    /**
     * 闪屏延时定时器
     */
    private Subscription timerSubscription;
    /**
     * 广告状态
     */
    private boolean adSkipped;
    /**
     * 定时器
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each what-1 message lowers the count and schedules the next one 1 s later, until the
            // count reaches 0.
            if (msg.what == 1) {
                time--;
                timeView.setText(time + " 跳过");
                if (time > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);

        }
    };

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setUpView() {
        //应用已在运行、仅被带到前台时直接关闭闪屏
        int flag = getIntent().getFlags();
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        splashImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adSkipped = true;
                goToNextPage();
            }
        });
    }

    @Override
    protected void setUpData() {
        // The config request is not awaited, so SHOWHOME and POPURL may still hold older values
        // when MainActivity reads them.
        fetchConfig();
        //透明度渐变（设置初始&结束的透明度）
        final Animation animation = new AlphaAnimation(0.1f, 1f);
        // observeOn(mainThread) delivers both callbacks on the UI thread, so they can touch views
        // directly.
        ApiFactory.getInstance().getApi(HomeApi.class).getlaunchPicture(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SplashBean>() {
                    @Override
                    public void onSuccess(final SplashBean bean) {
                        //延时1.5秒
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The ad shows only when the response is non-null, its list is
                                // non-empty and the first image URL is non-empty. Only the first
                                // list entry is used.
                                if (bean != null && bean.list.size() > 0 && !StringUtils.isEmpty(bean.list.get(0).img)) {
                                    adImg.setVisibility(View.VISIBLE);
                                    PicUtils.loadImage(SplashActivity.this, adImg, bean.list.get(0).img);
                                    timeView.setVisibility(View.VISIBLE);
                                    //绑定广告点击
                                    bindAdClick(bean);
                                    //启动倒计时
                                    startCountdown();
                                    //执行动画
                                    animation.setDuration(1000);
                                    rl_img.setAnimation(animation);
                                    animation.startNow();
                                } else {
                                    // With no usable picture, the splash still ends 1.5 s after
                                    // the response.
                                    goToNextPage();
                                }
                            }
                        }, 1500);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        //延时1.5秒
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request also leaves the splash after 1.5 s instead of
                                // waiting.
                                goToNextPage();
                            }
                        }, 1500);
                    }
                });
    }

    private void startCountdown() {
        // The first label update comes 1 s after the ad appears, changing the text to "3 跳过".
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
        // timer emits once after 4 s and then completes, so onCompleted fires at about the same
        // moment the label reaches 0.
        timerSubscription = Observable
                .timer(4L, TimeUnit.SECONDS)
                .take(3)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (!adSkipped) {
                            goToNextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }

    /**
     * 跳转到下一页
     */
    public void goToNextPage() {
        // GuideActivity writes FIRST_START as true only when SHOWHOME is 1.
        if (!SpUtil.getInstance(this).getBoolean("FIRST_START")) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 跳转到下一页，进入首页时不带切换动画
     */
    private void goToNextPageWithoutAnim() {
        // Same routing as goToNextPage, except that MainActivity opens without a transition.
        if (!SpUtil.getInstance(this).getBoolean("FIRST_START")) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void bindAdClick(final SplashBean bean) {
        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an ad with no URL does nothing, and the countdown continues.
                if (!StringUtils.isEmpty(bean.list.get(0).url)) {
                    Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                    intent.putExtra("url", bean.list.get(0).url);
                    intent.putExtra("title", bean.list.get(0).title);
                    // The flag is set before navigating, so the timer cannot start the next page a
                    // second time.
                    adSkipped = true;
                    goToNextPageWithoutAnim();
                    // The next page starts first, so WebActivity lands on top of it, and backing
                    // out of the web page returns there.
                    SplashActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void fetchConfig() {
        ApiFactory.getInstance().getApi(HomeApi.class).config("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonObject) {
                        try {
                            // Each getString or getInt throws JSONException when its key is
                            // missing. Values written before that key stay stored, and later ones
                            // keep their old values. Example: if showhome is absent, both
                            // CC_USERID and CUSTOMER_TEL are saved, but SHOWHOME, IS_LOGIN and
                            // POPURL are not.
                            JSONObject jObj = new JSONObject(jsonObject.toString());
                            String userId = jObj.getString("cc_userid");
                            String phone = jObj.getString("customer_tel");
                            SpUtil.getInstance(SplashActivity.this).putString("CC_USERID", userId);
                            SpUtil.getInstance(SplashActivity.this).putString("CUSTOMER_TEL", phone);
                            SpUtil.getInstance(SplashActivity.this).putInt("SHOWHOME", jObj.getInt("showhome"));
                            SpUtil.getInstance(SplashActivity.this).putInt("IS_LOGIN", jObj.getInt("askiflogin"));
                            SpUtil.getInstance(SplashActivity.this).putString("POPURL", jObj.getString("popurl"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending 4 s timer from navigating after this activity is gone.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and every other key return false without calling super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://判断是否返回键
                return false;
        }
        return false;
    }
}
