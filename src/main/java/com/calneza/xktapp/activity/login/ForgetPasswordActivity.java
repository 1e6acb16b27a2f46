/*
 * Runs a password reset by phone on top of the login layout. setUpView reshapes that layout into a
 * reset form. requestMsgCode asks the server for an SMS code and starts a 60-second countdown on
 * the code button. submitReset validates the form and sends the phone, code and new password. The
 * fields codeSent and sentPhone carry state from the code request to the reset, so a reset is only
 * sent after a code request, not yet failed, for the same number. A successful reset and both exit
 * links finish the screen; only tv_back also returns a result to the caller.
 */
package com.calneza.xktapp.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.LabelEditText;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;
import com.calneza.xktapp.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgetPasswordActivity extends BaseActivity<HPresenter, HMode> implements HContract.View {

    @BindView(R.id.ll_getcode)
    RelativeLayout ll_getcode;
    @BindView(R.id.et_code)
    LabelEditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.et_username)
    TextView et_username;
    @BindView(R.id.et_password)
    LabelEditText et_password;
    @BindView(R.id.et_password2)
    LabelEditText et_password2;
    @BindView(R.id.tv_goforget)
    TextView tv_goforget;
    @BindView(R.id.tv_goregister)
    TextView tv_goregister;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Ticks of the running countdown; kept so the countdown can stop itself at zero and so
     * onDestroy can stop it early.
     */
    private Subscription countdownSubscription;

    /**
     * Seconds left to show on the code button; counts down from 60 and is put back to 60 when a
     * countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * Set true as soon as a code is requested and false again if that request fails; submitReset
     * refuses to send without it.
     */
    private boolean codeSent;
    /**
     * Phone number of the latest code request; submitReset requires the phone field to still match
     * it.
     */
    private String sentPhone;

    @Override
    protected void setUpContentView() {
        // Shares the login screen's layout; setUpView turns it into the reset form.
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Shows the code row and the second password field, and hides the forgot link and its
        // separator that the login form uses; the register link becomes "return to login" and the
        // submit button "confirm".
        et_password.setHint(R.string.passwd_hint2);
        ll_getcode.setVisibility(View.VISIBLE);
        et_password2.setVisibility(View.VISIBLE);
        tv_goforget.setVisibility(View.GONE);
        tv_line.setVisibility(View.GONE);
        tv_goregister.setText("返回登录");
        tv_commit.setText("确认");
    }

    @OnClick({R.id.tv_back, R.id.tv_commit, R.id.tv_goregister, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                requestMsgCode();
                break;
            case R.id.tv_commit:
                submitReset();
                break;
            // Finishes with no result set, so LoginActivity stays open.
            case R.id.tv_goregister:
                finish();
                break;
            // Unlike tv_goregister, this returns RESULT_OK with a non-null Intent, which
            // LoginActivity takes as a cue to leave the login screen too; the tab-switch event is
            // posted first.
            case R.id.tv_back:
                RxBus.getInstance().post(new SwitchTabEvent(0));
                setResult(RESULT_OK, getIntent().setAction("1"));
                finish();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void submitReset() {
        String username = et_username.getText().toString();
        String password = et_password.getText().toString();
        String password2 = et_password2.getText().toString();
        String code = et_code.getText().toString();
        // Checks run in order and stop at the first failure: phone format, password length 6 to 16
        // inclusive (5 or 17 characters fail), a code having been requested, the same phone as
        // that request, and both passwords equal.
        if (!StringUtils.isPhoneNumber(username)) {
            showToast(getString(R.string.phone_error));
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            showToast(getString(R.string.pwd_error));
            return;
        }

        if (!codeSent) {
            showToast(getString(R.string.msg_code));
            return;
        }
        // A code sent to one number cannot be used after the phone field is edited to another;
        // sentPhone is never null once codeSent is true, since it is assigned first.
        if (!TextUtils.equals(username, sentPhone)) {
            showToast(getString(R.string.phone_error_twice_not_equal));
            return;
        }
        if (!password.equals(password2)) {
            showToast(getString(R.string.pwd_small_error));
            return;
        }
        handProgressbar(true);
        // Goes to the model directly rather than the presenter, so the answer arrives in this
        // observer, which feeds the same onResponse and onNetFaild used by the presenter
        // callbacks.
        mModel.resetPassword(username, code, password)
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        onResponse(data);
                    }

                    @Override
                    public void onError(String message) {
                        onNetFaild(message);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void requestMsgCode() {
        // Stored before validation, so even a rejected number replaces the one from an earlier
        // request.
        sentPhone = et_username.getText().toString();
        if (!StringUtils.isPhoneNumber(sentPhone)) {
            showToast(getString(R.string.phone_error));
            return;
        }

        // Set before the request returns, so a reset submitted while the request is in flight
        // passes the codeSent check.
        codeSent = true;
        hideSoftPanel(et_username);

        mModel.getMsgCode(sentPhone)
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        showToast(getString(R.string.msg_code_sucess));
                        // The countdown starts only after the server accepts the request; on
                        // failure the button stays enabled.
                        startCountdown();
                    }

                    @Override
                    public void onError(String message) {
                        // Cleared so a failed request cannot unlock submitReset.
                        codeSent = false;
                        handProgressbar(false);
                        showToast(message);
                    }
                });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // interval emits its first tick at once and then one every second, delivered on the main
        // thread so the views can be changed.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Post-decrement shows the current value before lowering it: the button reads 60,
                // 59, ... 1 over the first 60 ticks, and the 61st tick, seeing 0, ends the
                // countdown.
                if (countdownSeconds >= 1) {
                    tv_getcode.setText(String.format(getString(R.string.msg_code_wait), countdownSeconds--));
                    setButtonEnabled(tv_getcode, false);
                } else if (countdownSeconds < 1 && countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                    countdownSeconds = 60;
                    setButtonEnabled(tv_getcode, true);
                    tv_getcode.setText(getString(R.string.get_verification));
                    LogUtil.logError("doCountdown" + countdownSeconds);
                }
            }
        });
    }

    /**
     * 设置获取验证码按钮是否可用
     */
    private void setButtonEnabled(TextView button, boolean enabled) {
        // Disabled and half-transparent while the countdown runs, so a new code cannot be
        // requested before it ends.
        button.setEnabled(enabled);
        button.setClickable(enabled);
        button.setAlpha(enabled ? 1.0f : 0.5f);
    }


    @Override
    public void onNetSucess(Object t) {
        // Presenter-path success; the result is cast to JsonElement and handled like the
        // model-path success in submitReset.
        onResponse((JsonElement) t);
    }

    /**
     * Ends a successful reset: hides the progress bar and tells the user the password was reset
     * and to log in.
     */
    public void onResponse(JsonElement t) {
        handProgressbar(false);
        showToast("密码已重置，请登录");
        // Back to the login, as the 返回登录 link does.
        finish();
    }

    @Override
    public void onNetFaild(String msg) {
        // Shared by both request paths; hides the progress bar and shows the server message.
        handProgressbar(false);
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen goes away, so its ticks no longer touch
        // this activity's views.
        if (countdownSubscription != null)
            countdownSubscription.unsubscribe();
    }
}
