/*
 * Logs in, opens the fourth navigation child of MainActivity and walks MyFragment end to end: the
 * profile after the userInfo refresh, the pages and support dialog that its rows open, and the
 * two-step logout. All steps share one activity and must run in order. The cancel check depends on
 * the session from loginAs still being present, and the confirm step then clears it.
 */
package com.calneza.xktapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.weight.dialog.KefuDialog;
import com.calneza.xktapp.weight.dialog.TipDialog;
import com.norsarel.ncrs.commonlib.manager.UserManager;

import org.junit.Test;

public class MyFragmentTest extends AppTestCase {

    @Test
    public void showsTheUserOpensItsPagesAndLogsOutAfterAsking() {
        loginAs("13800000001", "123456");
        sp().putBoolean("FIRST_START", true);
        MainActivity main = launch(MainActivity.class);
        ((android.view.ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildAt(3).performClick();
        MyFragment my = fragment(main, MyFragment.class);
        // The cached user is shown, and refreshed from userInfo, which also stores the grade.
        waitUntil(() -> SERVER.requests.stream().anyMatch(r -> "userInfo".equals(r.get("action"))) && "初一".equals(sp().getString("grade")));
        assertEquals("小明", ((TextView) my.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13800000001", ((TextView) my.getView().findViewById(R.id.lt_phone)).getText().toString());
        assertEquals("初一", ((TextView) my.getView().findViewById(R.id.lt_grade)).getText().toString());
        // Drops the starts made during launch, so each later getNextStartedActivity returns only
        // the page its own tap opened.
        shadowOf(main).clearNextStartedActivities();
        my.getView().findViewById(R.id.lt_about).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("h5/about.html"));
        // ButterKnife drops a second tap until the main thread has run again.
        idle();
        my.getView().findViewById(R.id.lt_notice).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("h5/my_message.html"));
        idle();
        my.getView().findViewById(R.id.lt_pwd).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("h5/change_pwd.html"));
        idle();
        my.getView().findViewById(R.id.lt_kefu).performClick();
        idle();
        // The support dialog is looked up on the fragment's child manager, while the logout dialog
        // below lives on the activity's manager.
        assertTrue(my.getChildFragmentManager().findFragmentByTag("dialog") instanceof KefuDialog);
        // Logout asks first; cancel keeps the session, confirm clears it and goes to tab 0.
        my.getView().findViewById(R.id.lt_out).performClick();
        idle();
        // Both dialogs are found under the tag "dialog". This one is cast to TipDialog to read its
        // title and press its buttons.
        TipDialog ask = (TipDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("确认退出登录？", ((TextView) ask.getDialog().findViewById(R.id.msgTitle)).getText().toString());
        ask.getDialog().findViewById(R.id.cancel).performClick();
        idle();
        // After cancel, USER_ID still holds the id that loginAs stored.
        assertEquals("1001", sp().getString("USER_ID"));
        my.getView().findViewById(R.id.lt_out).performClick();
        idle();
        ((TipDialog) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.goin).performClick();
        idle();
        assertNull(UserManager.getInstance().getUser());
        // Confirming leaves empty strings for id and token instead of removing them; HomeFragment
        // being visible is how the move to tab 0 is checked.
        assertEquals("", sp().getString("USER_ID"));
        assertEquals("", sp().getString("TOKEN"));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }
}
