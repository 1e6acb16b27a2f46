/*
 * Tests the password reset screen. The code request checks the phone, then counts sixty seconds
 * down on its button. The commit checks the phone, the password length, that a code was requested,
 * that the phone matches the one the code went to, and the repeated password, before SERVER checks
 * the code itself. RxJava's computation scheduler is replaced by a TestScheduler before each test
 * and reset after, so the countdown moves only when the test advances that clock; main-looper work
 * still needs idle. The last test changes a user's password in SERVER.data and sets it back in a
 * finally block.
 */
package com.calneza.xktapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.weight.dialog.LoginCompleteDialog;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class ForgetPasswordActivityTest extends AppTestCase {
    /**
     * One TestScheduler per test instance. Its time starts at zero and moves only through
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Every computation scheduler lookup now returns this clock, and the tests expect the
        // countdown to run there.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void restoreClock() {
        RxJavaHooks.reset();
    }

    /** Lets the countdown's clock run a second at a time. */
    private void tick(int seconds) {
        // Each second is followed by idle, so the label change for that second is applied on the
        // main looper before the next step.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    private static void set(ForgetPasswordActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String commit(ForgetPasswordActivity page, String phone, String password, String again) {
        set(page, R.id.et_username, phone);
        set(page, R.id.et_password, password);
        set(page, R.id.et_password2, again);
        idle();
        page.findViewById(R.id.tv_commit).performClick();
        // Returns the latest toast, which may be left over from an earlier step if this commit
        // shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeRequestChecksThePhoneThenCountsSixtySecondsDown() {
        ForgetPasswordActivity page = launch(ForgetPasswordActivity.class);
        TextView getCode = page.findViewById(R.id.tv_getcode);
        set(page, R.id.et_username, "1380000");
        getCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        idle();
        set(page, R.id.et_username, "13800000009");
        getCode.performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // SERVER records the code it sent per phone; it must be six digits.
        assertTrue(SERVER.codeSentTo("13800000009").matches("\\d{6}"));
        // Advancing by zero runs only the tasks due now: the first countdown step, which shows 60.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        idle();
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // 59 more seconds take the label from 60 down to 1.
        tick(59);
        assertEquals("1秒后重新获取", getCode.getText().toString());
        // One more second ends the countdown; the label resets and the button is enabled again.
        tick(1);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void commitChecksPhoneLengthCodeSamePhoneAndRepeatThenTheServerRefusesAWrongCode() {
        ForgetPasswordActivity page = launch(ForgetPasswordActivity.class);
        assertEquals("请输入新密码", ((EditText) page.findViewById(R.id.et_password)).getHint().toString());
        // Ten digits starting with 2 fail the phone check first.
        assertEquals("请输入正确的手机号", commit(page, "2380000000", "123456", "123456"));
        // Five characters are below the 6 to 16 range.
        assertEquals("请输入6-16位密码", commit(page, "13800000002", "12345", "12345"));
        // Seventeen characters are above the range.
        assertEquals("请输入6-16位密码", commit(page, "13800000002", "12345678901234567", "12345678901234567"));
        // The fields are valid, but no code has been requested yet.
        assertEquals("请先获取验证码", commit(page, "13800000002", "123456", "123456"));
        requestCode(page, "13800000002");
        // The phone differs from the one the code was sent to.
        assertEquals("手机号与获取验证码的手机号不一致", commit(page, "13800000008", "123456", "123456"));
        // Both passwords have 16 characters, the top of the range, and differ only in the last
        // one.
        assertEquals("两次输入的密码不一致", commit(page, "13800000002", "1234567890123456", "1234567890123457"));
        // A wrong code: the server refuses, the dialog ends and the old password stays.
        String sent = SERVER.codeSentTo("13800000002");
        set(page, R.id.et_code, sent.charAt(0) == '1' ? "2" + sent.substring(1) : "1" + sent.substring(1));
        // Cleared so that the wait below cannot end on a toast left over from an earlier commit.
        ShadowToast.reset();
        commit(page, "13800000002", "1234567890123456", "1234567890123456");
        // A progress dialog shows while the request is running.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        // The refused reset leaves the old password working for the same user.
        assertEquals("小红", loginAs("13800000002", "abcdef").username);
    }

    private static void requestCode(ForgetPasswordActivity page, String phone) {
        set(page, R.id.et_username, phone);
        idle();
        page.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetFromTheLoginsLinkThenTheNewPasswordLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_goforget).performClick();
        // The reset page the link started.
        ForgetPasswordActivity page = (ForgetPasswordActivity) follow(login);
        try {
            requestCode(page, "13800000002");
            set(page, R.id.et_code, SERVER.codeSentTo("13800000002"));
            commit(page, "13800000002", "newpass1", "newpass1");
            // A successful reset finishes the page and returns to the login screen below it.
            waitUntil(page::isFinishing);
            assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ((EditText) login.findViewById(R.id.et_username)).setText("13800000002");
            ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
            ((CheckBox) login.findViewById(R.id.cb_rule)).setChecked(true);
            login.findViewById(R.id.tv_commit).performClick();
            // The new password reaches the login complete dialog.
            waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginCompleteDialog);
            // The old password is checked by calling the API directly; SERVER must refuse it.
            assertEquals("手机号或密码错误", ApiFactory.getInstance().getApi(HomeApi.class).login("13800000002", "abcdef", "").toBlocking().first().msg);
        } finally {
            // Restores the second user's password even when an assert failed, since other tests
            // log in with it.
            SERVER.data.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("password", "abcdef");
        }
    }
}
