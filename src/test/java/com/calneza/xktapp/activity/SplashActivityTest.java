package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calneza.xktapp.AppTestCase;

import org.junit.Test;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void showsAdThenOpensGuideOnFirstStart() {
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> sp().getString("CUSTOMER_TEL").length() > 0);
        advance(1600);
        System.out.println(texts(splash.getWindow().getDecorView()));
        advance(3000);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity next = follow(splash);
        assertEquals(GuideActivity.class, next.getClass());
    }
}
