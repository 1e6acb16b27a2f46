/*
 * Drives the splash screen against the config and adverts held in SERVER.data, and checks where
 * the splash sends the user next. Each test starts the splash, waits until the config answer has
 * been stored, then runs the clock in steps until the ad and its skip button show. The FIRST_START
 * preference decides the next screen: unset it leads to GuideActivity, set it leads to
 * MainActivity. One test replaces the advert list in SERVER.data and keeps the old value, so that
 * the @After hook can put it back for later tests.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;

public class SplashActivityTest extends AppTestCase {
    /**
     * Holds the original advert list under key "1" while a test replaces it. JUnit makes a fresh
     * instance per test, so this stays null wherever the adverts are untouched, and the restore
     * then does nothing.
     */
    private JsonElement savedAdverts;

    @After
    public void restoreAdverts() {
        if (savedAdverts != null) {
            SERVER.data.getAsJsonObject("adverts").add("1", savedAdverts);
        }
    }

    private SplashActivity startSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        // A non-empty CUSTOMER_TEL shows that the config answer has been stored. Without this
        // wait, the asserts on stored values could run before the request returns.
        waitUntil(() -> sp().getString("CUSTOMER_TEL").length() > 0);
        return splash;
    }

    /** Lets the clock run until the ad is on screen with its skip button. */
    private static void showAd(SplashActivity splash) {
        // Each round moves the clock 100 ms before checking. The wait therefore ends on the first
        // step at which the skip view (R.id.time) is visible.
        waitUntil(() -> {
            advance(100);
            return splash.findViewById(R.id.time).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void storesConfigShowsAdAndOpensGuideUntilFirstStartIsSet() {
        SplashActivity splash = startSplash();
        // These values come from the config answer and are already stored before the ad appears.
        // SHOWHOME stays 0 here.
        assertEquals("CC0001", sp().getString("CC_USERID"));
        assertEquals("4001234567", sp().getString("CUSTOMER_TEL"));
        assertEquals(0, sp().getInt("SHOWHOME"));
        showAd(splash);
        View skip = splash.findViewById(R.id.time);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.extra_img2).getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // One second after the skip button appears, the countdown label must read 3.
        advance(1000);
        assertEquals("3 跳过", ((android.widget.TextView) skip).getText().toString());
        // FIRST_START is unset, so once the countdown runs out the splash starts the guide. The
        // wait polls until some activity has been started.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainOnceFirstStartIsSet() {
        sp().putBoolean("FIRST_START", true);
        SplashActivity splash = startSplash();
        showAd(splash);
        // A tap on skip starts main at once, with no clock advance, and finishes the splash.
        splash.findViewById(R.id.time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTapOpensNextPageThenTheAdPageOnTop() {
        sp().putBoolean("FIRST_START", true);
        SplashActivity splash = startSplash();
        showAd(splash);
        splash.findViewById(R.id.extra_img2).performClick();
        // The started activities come back newest first: the web page was started last.
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/h5/spring.html", web.getStringExtra("url"));
        assertEquals("春季班开课", web.getStringExtra("title"));
        // Main was started before the web page, so it is the second intent taken.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPictureTheNextPageOpensAfterOneAndAHalfSeconds() {
        // Kept so that restoreAdverts can put the list back; an empty JsonArray then stands for an
        // answer with no picture.
        savedAdverts = SERVER.data.getAsJsonObject("adverts").get("1");
        SERVER.data.getAsJsonObject("adverts").add("1", new JsonArray());
        sp().putBoolean("FIRST_START", true);
        SplashActivity splash = startSplash();
        // The empty answer schedules the next page 1.5 s ahead.
        waitUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000);
        // The next page is due about 1.5 s ahead. After 1400 ms about 100 ms remain, so nothing
        // has started yet.
        advance(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 200 ms more makes 1600 ms, which passes the 1.5 s mark and starts main.
        advance(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // With no picture the skip button never shows and stays GONE.
        assertEquals(View.GONE, splash.findViewById(R.id.time).getVisibility());
    }
}
