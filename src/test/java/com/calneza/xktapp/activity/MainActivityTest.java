/*
 * Tests the main screen's tab bar, its reactions to RxBus events, a stored pop-up page, and the
 * double back press that exits. shownFragment runs the looper and then checks that exactly one
 * fragment is visible, which is what add, show and hide switching should leave. tapTab clicks the
 * bar's child at index, the view added for that tab. SHOWHOME sets the layout: 0 gives four tabs
 * opening on home, and 1 gives two tabs opening on course.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.fragment.CourseFragment;
import com.calneza.xktapp.fragment.HomeFragment;
import com.calneza.xktapp.fragment.MallFragment;
import com.calneza.xktapp.fragment.MyFragment;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTestCase {

    private static Class<?> shownFragment(MainActivity main) {
        // Commits from tab switches only take effect once the looper runs.
        idle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails the test, because switching should hide every
                // other tab.
                assertNull("two tabs shown at once", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void tapTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildAt(index).performClick();
    }

    @Test
    public void fourTabsOpenTheirFragmentsWhenShowHomeIsZero() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildCount());
        assertEquals(HomeFragment.class, shownFragment(main));
        tapTab(main, 1);
        assertEquals(MallFragment.class, shownFragment(main));
        tapTab(main, 2);
        assertEquals(CourseFragment.class, shownFragment(main));
        tapTab(main, 3);
        assertEquals(MyFragment.class, shownFragment(main));
        // Handlers run on the posting thread, so the switch is requested before shownFragment
        // idles.
        RxBus.getInstance().post(new SwitchTabEvent(0));
        assertEquals(HomeFragment.class, shownFragment(main));
    }

    @Test
    public void showHomeOneLeavesCourseAndMyAndAsksForLoginOnTabSwitch() {
        sp().putInt("SHOWHOME", 1);
        MainActivity main = launch(MainActivity.class);
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildCount());
        assertEquals(CourseFragment.class, shownFragment(main));
        // Index 1 counts only the tabs shown, so with two tabs it is My. Opening it with no user,
        // since resetSession cleared the user, also starts login.
        RxBus.getInstance().post(new SwitchTabEvent(1));
        assertEquals(MyFragment.class, shownFragment(main));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyLoginEventOfTypeOneOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        // Drops start requests made during launch, so only those caused by the events are counted.
        shadowOf(main).clearNextStartedActivities();
        RxBus.getInstance().post(new LoginEvent(0));
        // Type 0 starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        RxBus.getInstance().post(new LoginEvent(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedPopUrlOpensItsPage() {
        sp().putString("POPURL", "https://app.example/h5/notice.html");
        MainActivity main = launch(MainActivity.class);
        Intent web = shadowOf(main).getNextStartedActivity();
        // Skips other activities started at launch until the WebActivity request; if none comes,
        // web ends up null and the test fails.
        while (web != null && !WebActivity.class.getName().equals(web.getComponent().getClassName())) {
            web = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("https://app.example/h5/notice.html", web.getStringExtra("url"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launch(MainActivity.class);
        // The first press only shows the exit prompt toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager previous = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException carrying the status, so
        // the JVM keeps running. Overriding checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // Sent right after the first press with the looper clock unmoved, so it is well within
            // two seconds.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager whether or not
            // the exit happened.
            System.setSecurityManager(previous);
        }
    }
}
