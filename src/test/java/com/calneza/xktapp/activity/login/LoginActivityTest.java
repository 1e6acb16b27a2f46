/*
 * Tests the login screen: its input checks, a successful login answered by SERVER, and its links
 * and back key. listen registers three RxBus listeners that record each event as a short string in
 * arrival order. They are registered only after launch, so events from launching are not recorded,
 * and @After unregisters them under this test as owner. A login started with a free-class extra
 * hands that class back in its result intent.
 */
package com.calneza.xktapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.weight.dialog.LoginCompleteDialog;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;
import com.norsarel.ncrs.commonlib.wieght.event.UserInfoEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends AppTestCase {
    private final List<Object> events = new ArrayList<>();

    @After
    public void stopListening() {
        RxBus.getInstance().unregister(this);
    }

    private void listen() {
        // Each event is recorded as its kind plus the one field the tests check.
        RxBus.getInstance().register(this, LoginEvent.class, e -> events.add("login " + e.type));
        RxBus.getInstance().register(this, UserInfoEvent.class, e -> events.add("userInfo " + e.refreshUserInfo));
        RxBus.getInstance().register(this, SwitchTabEvent.class, e -> events.add("tab " + e.tabIndex));
    }

    private static void fill(LoginActivity login, String phone, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(agreed);
        login.findViewById(R.id.tv_commit).performClick();
        // Lets the click's toast or request start before the caller reads the toast.
        idle();
    }

    @Test
    public void checksPhonePasswordAndAgreementInThatOrder() {
        LoginActivity login = launch(LoginActivity.class);
        // Each call fills one more field, so the next check in the chain is reached.
        fill(login, "", "", false);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(login, "13800000001", "", false);
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        fill(login, "13800000001", "123456", false);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // With all three fields filled and the agreement checked, the request reaches SERVER,
        // which refuses the password.
        fill(login, "13800000001", "wrong", true);
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresTheSessionPostsTheEventsAndReturnsTheFreeCourse() {
        // The stored client id must travel with the login request as clientid.
        sp().putString("CLIENTID", "cid-1");
        HomeBean.FreeClassBean course = new HomeBean.FreeClassBean();
        course.title = "初一英语：音标";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("freeClassbean", course);
        LoginActivity login = launch(LoginActivity.class, start);
        listen();
        fill(login, "13800000002", "abcdef", true);
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginCompleteDialog);
        assertEquals("cid-1", SERVER.requests.get(SERVER.requests.size() - 1).get("clientid"));
        // Nothing is stored until the dialog's button.
        assertEquals("", sp().getString("USER_ID"));
        ((LoginCompleteDialog) login.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.tv_commit).performClick();
        // Tapping the dialog's button stores the user id, name and token.
        idle();
        assertEquals("1002", sp().getString("USER_ID"));
        assertEquals("小红", sp().getString("USER_NAME"));
        assertTrue(sp().getString("TOKEN").length() > 10);
        assertEquals("小红", UserManager.getInstance().getUser().username);
        // The three events arrive in this order: login type 0, user info refresh, then tab 0.
        assertEquals("[login 0, userInfo true, tab 0]", events.toString());
        // A welcome page opens after login.
        Intent pop = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("https://app.example/h5/welcome.html", pop.getStringExtra("url"));
        // The result hands back the free class given in the start intent, so the caller can start
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("初一英语：音标", ((HomeBean.FreeClassBean) shadowOf(login).getResultIntent().getParcelableExtra("freeClassbean")).title);
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementForgotPasswordAndBackFollowShowHome() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_rule).performClick();
        Intent rule = shadowOf(login).getNextStartedActivity();
        assertEquals("用户协议", rule.getStringExtra("title"));
        // The agreement link opens a WebActivity with the agreement page.
        assertTrue(rule.getStringExtra("url").endsWith("h5/agreement.html"));
        idle();
        login.findViewById(R.id.tv_goforget).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        listen();
        // Back posts a switch to tab 0 and finishes the screen.
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("[tab 0]", events.toString());
        assertTrue(login.isFinishing());

        // With SHOWHOME 1 the back button is hidden, and a back press only shows the press-again
        // toast.
        sp().putInt("SHOWHOME", 1);
        LoginActivity only = launch(LoginActivity.class);
        assertEquals(android.view.View.GONE, only.findViewById(R.id.tv_back).getVisibility());
        only.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
    }
}
