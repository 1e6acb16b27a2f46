package com.calneza.xktapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class ForgetPasswordActivityTest extends AppTestCase {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void restoreClock() {
        RxJavaHooks.reset();
    }

    /** Lets the countdown's clock run a second at a time. */
    private void tick(int seconds) {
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
        assertTrue(SERVER.codeSentTo("13800000009").matches("\\d{6}"));
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        idle();
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        tick(59);
        assertEquals("1秒后重新获取", getCode.getText().toString());
        tick(1);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void commitChecksPhoneLengthCodeSamePhoneAndRepeatInOrder() {
        ForgetPasswordActivity page = launch(ForgetPasswordActivity.class);
        assertEquals("请输入新密码", ((EditText) page.findViewById(R.id.et_password)).getHint().toString());
        assertEquals("请输入正确的手机号", commit(page, "2380000000", "123456", "123456"));
        assertEquals("请输入6-16位密码", commit(page, "13800000009", "12345", "12345"));
        assertEquals("请输入6-16位密码", commit(page, "13800000009", "12345678901234567", "12345678901234567"));
        assertEquals("请先获取验证码", commit(page, "13800000009", "123456", "123456"));
        set(page, R.id.et_username, "13800000009");
        idle();
        page.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号与获取验证码的手机号不一致", commit(page, "13800000008", "123456", "123456"));
        assertEquals("两次输入的密码不一致", commit(page, "13800000009", "1234567890123456", "1234567890123457"));
        ShadowToast.reset();
        commit(page, "13800000009", "1234567890123456", "1234567890123456");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
