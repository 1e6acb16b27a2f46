/*
 * Base screen that fixes the setup order for every subclass: onCreate runs preInit, inflates
 * getLayoutId(), binds views with ButterKnife, then calls initView and initData. The
 * BaseContract.View methods turn a target class, optional extras and a request code into an
 * Intent, and showMessage shows a short toast from any thread. Each call to finish, including
 * those made by closeActivity and setResultAndClose, goes through the overridden finish, which
 * plays the exit animation before the activity really closes. The binding made in onCreate is
 * released in onDestroy.
 */
package com.example.administrator.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.anim.AbsAnimationListener;
import com.example.administrator.anim.ActivityAnimationHelper;
import com.example.administrator.base.contact.BaseContract;

import java.util.Random;

/**
 * Activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseContract.View{
    /**
     * Log tag is the class's simple name plus a random 0–99 suffix, e.g. "MainActivity:42", so
     * logs from two instances of the same class can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + ":"+ Math.abs(new Random().nextInt(100));
    private Unbinder unbinder;
    private boolean selfHandlesKey = false;//默认不自己处理
    private boolean keyInterceptEnabled = false;//是否已设置拦截按键事件
    private boolean keyEventFlag = false;
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit runs before the layout is inflated, so overrides must not touch views here.
        preInit();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout; initView and initData can then use the bound fields.
        unbinder = ButterKnife.bind(this);//ButterKnife 初始化
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart with this activity's launching Intent, not only on first
        // creation.
        ActivityAnimationHelper.playEnterAnimation(this, getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Clearing the bindings drops the view references held by the fields; unbinder is
            // nulled so it is never unbound twice.
            unbinder.unbind();//unbinder 解绑定
            unbinder = null;
        }
    }
    private void showToast(String message) {
        // Null or empty messages are ignored, so callers can pass unchecked text.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Is on main thread boolean.
     *
     * @return the boolean true:是;false:否
     */
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void showMessage(final String message) {
        // From a worker thread the toast is posted to the main Looper and shown later,
        // asynchronously; on the main thread it is shown at once.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void startActivityWithExtras(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResultWithExtras(Class cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {

    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void setResultAndClose(int resultCode, Intent intent) {
        // setResult must come before finish so the result is in place when the activity actually
        // finishes at the end of the exit animation.
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Records whether the subclass handles keys itself and marks interception as configured.
     */
    protected final void setInterceptKeyEvent(boolean handle) {
        selfHandlesKey = handle;
        keyInterceptEnabled = true;
        Log.v(TAG, "interceptKeyEvent(), handle self:" + handle);
    }

    public void setKeyEventFlag(boolean isSelfHandlesKey) {
        keyEventFlag = isSelfHandlesKey;
    }
    @Override
    public void finish() {
        // 先播放退出动画，动画结束后再真正关闭
        ActivityAnimationHelper.playExitAnimation(this, new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                // super.finish runs only when the exit animation ends; if that end callback never
                // fires, the activity stays open.
                BaseActivity.super.finish();
            }
        });
    }
    protected abstract void initData();

    protected void preInit() {
    }

    /**
     * 设置Activity对应的layout资源文件
     *
     * @return layout文件对应的id
     */
    protected abstract int getLayoutId();

    protected void onKeyEvent(KeyEvent event) {}
}
