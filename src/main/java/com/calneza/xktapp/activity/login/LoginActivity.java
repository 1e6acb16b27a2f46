/*
 * Drives the phone-and-password login screen. submitLogin checks the form and asks the presenter
 * to log in, and the answer comes back through onNetSucess or onNetFaild. On success a completion
 * dialog is shown; only its commit saves the user's id, name and token, posts login, user-info and
 * tab events, and finishes with a result. The SHOWHOME preference read in setUpView decides what
 * back does: with value 1 a second press within two seconds exits the app, otherwise back leaves
 * the screen. The forgot link opens ForgetPasswordActivity for a result.
 */
package com.calneza.xktapp.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.manager.ActivityStackManager;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.LabelEditText;
import com.norsarel.ncrs.commonlib.wieght.PasswordEditText;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;
import com.norsarel.ncrs.commonlib.wieght.event.UserInfoEvent;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.application.Env;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.weight.dialog.LoginCompleteDialog;

public class LoginActivity extends BaseActivity<HPresenter, HMode> implements HContract.View {

    @BindView(R.id.et_username)
    LabelEditText et_username;
    @BindView(R.id.et_password)
    PasswordEditText et_password;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.cb_rule)
    CheckBox cb_rule;
    /**
     * Time of the last back press that showed the exit prompt; 0 until the first one.
     */
    private long lastBackPressTime = 0;
    /**
     * SHOWHOME preference; 1 makes this screen act as the app's root, hiding tv_back and exiting
     * on back.
     */
    private int showHome;
    /**
     * Parcelable handed in by the caller and put back on the result Intent after login.
     */
    private HomeBean.FreeClassBean freeClass;
    /**
     * When true, leaving without login skips the tab-switch event.
     */
    private boolean isCheck;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        tv_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_rule.getPaint().setAntiAlias(true);//抗锯齿
        // Both extras are optional: isCheck defaults to false and freeClass stays null when
        // absent.
        isCheck = getIntent().getBooleanExtra("isCheck", false);
        freeClass = getIntent().getParcelableExtra("freeClassbean");
        showHome = SpUtil.getInstance(this).getInt("SHOWHOME");
        if (showHome == 1) {
            tv_back.setVisibility(View.GONE);
        } else {
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_commit, R.id.tv_goregister, R.id.tv_goforget, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                submitLogin();
                break;
            case R.id.tv_back:
                handleBack();
                break;
            case R.id.tv_goforget:
                // ForgetPasswordActivity's back answers request 102, which leaves this screen too.
                startActivityForResult(new Intent(this, ForgetPasswordActivity.class), 102);
                break;
            case R.id.tv_rule:
                // Opens the user agreement page in WebActivity, titled "user agreement".
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Env.agreementUrl);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void submitLogin() {
        String username = et_username.getText().toString();
        String password = et_password.getText().toString();
        // Only emptiness is checked here, then the agreement box; the first failed check shows its
        // message and stops.
        if (StringUtils.isEmpty(username)) {
            showToast(getString(R.string.phone_error));
            return;
        } else if (StringUtils.isEmpty(password)) {
            showToast(getString(R.string.pwd_error));
            return;
        } else if (!cb_rule.isChecked()) {
            showToast(getString(R.string.check_rule_error));
            return;
        }


        //关闭软键盘
        hideSoftPanel(et_username);
        handProgressbar(true);
        // The device client id from preferences goes to the server with the credentials; the
        // response arrives in onNetSucess or onNetFaild, both of which hide the progress bar.
        String clientid = SpUtil.getInstance(this).getString("CLIENTID");
        LogUtil.logError(clientid);
        mPresenter.login(username, password, clientid);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the reset screen closed without a result, such as after a reset or
        // through its return link, and the user stays here.
        if (requestCode == 102 && null != data) {
            handleBack();
        }
    }

    @Override
    public void onNetSucess(Object t) {
        // The presenter's success value is taken to be a User.
        onLoginSuccess((User) t);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as tv_back; the method returns false for every
        // key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
        }
        return false;
    }

    private void handleBack() {
        // With showHome 1 this screen is the app's root, so back means exit; otherwise it closes,
        // first asking for tab 0 unless isCheck was passed.
        if (showHome == 1) {
            exitApp();
        } else {
            if (!isCheck) {
                RxBus.getInstance().post(new SwitchTabEvent(0));
            }
            finish();
        }
    }

    public void exitApp() {
        // Only a gap under 2000 ms counts as a double press: presses at 10000 and 11500 exit,
        // while presses at 10000 and 12500 show the prompt again and restart the window from
        // 12500.
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime < 2000) {
            // Finishes the tracked activities before ending the process.
            ActivityStackManager.getInstance().clear();
            System.exit(0);
            return;
        }
        lastBackPressTime = curTime;
        Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetFaild(String msg) {
        showToast(msg);
        handProgressbar(false);
    }

    public void onLoginSuccess(final User user) {
        // Progress is hidden before the dialog; until its commit fires nothing is saved and the
        // screen stays open.
        handProgressbar(false);

        AppUtil.showLoginCompleteDialog(getSupportFragmentManager(), new LoginCompleteDialog.CommitListener() {
            @Override
            public void onCommit(View view) {
                // userid is joined to an empty string to store it as text.
                SpUtil.getInstance(LoginActivity.this).putString("USER_ID", user.userid + "");
                SpUtil.getInstance(LoginActivity.this).putString("USER_NAME", user.username);
                SpUtil.getInstance(LoginActivity.this).putString("TOKEN", user.token);
                // A non-empty popurl opens that page in WebActivity right after login.
                if (!StringUtils.isEmpty(user.popurl)) {//自动弹出app活动
                    startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("url", user.popurl));
                }
                UserManager.getInstance().setUser(user);

                // The events follow setUser, so the user is already set when they are posted.
                RxBus.getInstance().post(new LoginEvent(0));
                RxBus.getInstance().post(new UserInfoEvent(true));
                RxBus.getInstance().post(new SwitchTabEvent(0));
                // Puts the received freeClass back on the launch Intent and returns that Intent as
                // the result.
                setResult(RESULT_OK, getIntent().putExtra("freeClassbean", freeClass));
                finish();
            }
        });
    }

}
