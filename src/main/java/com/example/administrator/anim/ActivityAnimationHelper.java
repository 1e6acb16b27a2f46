/*
 * Plays alpha fades on an activity's content view, the android.R.id.content frame. startActivity
 * opens the next screen with the system transition turned off, so the target's own
 * playEnterAnimation fade is the only one seen. playExitAnimation runs the reverse fade and only
 * then hands control to a listener, where the caller can finish the activity.
 */
package com.example.administrator.anim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Enter and exit animations of the live screens: the content fades in, and fades out before the
 * activity closes.
 */
public class ActivityAnimationHelper {
    private static final long DURATION = 300;

    public static void startActivity(Activity activity, Intent intent, View sharedView) {
        activity.startActivity(intent);
        // Zero for both resources turns off the default window transition, and the call must
        // follow startActivity to apply to it.
        activity.overridePendingTransition(0, 0);
    }

    public static void playEnterAnimation(Activity activity, Intent intent) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        content(activity).startAnimation(animation);
    }

    /**
     * Fades the content out, then calls listener.onAnimationEnd.
     */
    public static void playExitAnimation(Activity activity, final AbsAnimationListener listener) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only point where the caller is told the fade is over; listener must
                // not be null.
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content(activity).startAnimation(animation);
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
