/*
 * Drives a cold start from the launcher activity through the splash and an optional guide to the
 * first screen with text. It prints each activity's visible texts and saves a picture of the last
 * one. While it polls, the clock advances in 100 ms steps, so countdowns and delayed posts move on
 * alongside network answers. Any step that never comes ends the test with a timeout after ten
 * seconds.
 */
package com.calneza.xktapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, against the server stand-in, and prints each screen it
 * reaches with its visible texts; the last screen is saved as target/screen.png. Run it with
 * mvn test -Dtest=StartApp (the default test run leaves it out).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The same intent the launcher sends; limiting it to the app's package keeps out other
        // launchable activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent; if there is none, get(0)
        // throws IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // Setting the class name keeps the action and category while giving launch an explicit
        // component.
        Activity screen = launch(first, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        print(screen);
        // The splash asks the server, shows its ad, counts down and opens the next page.
        runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || ((View) screen.findViewById(R.id.time)).getVisibility() == View.VISIBLE);
        print(screen);
        // Then waits for the countdown to open the next page.
        runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity next = follow(screen);
        print(next);
        ViewPager guide = next.findViewById(R.id.viewpager);
        // Without a view pager, the page reached is taken to be the main screen.
        if (guide != null) {
            // Jumps to the last page, clicks that page's view, and then follows the activity that
            // click started.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            idle();
            ((ViewGroup) guide).getChildAt(guide.getAdapter().getCount() - 1).performClick();
            next = follow(next);
        }
        // Copied into an effectively final variable so the lambda below can use it.
        Activity main = next;
        runUntil(() -> !texts(main.getWindow().getDecorView()).isEmpty());
        // One more second lets delayed content settle before the screen is printed and saved.
        advance(1000);
        print(main);
        save(main);
    }

    /** Lets time pass, on the clock and for the server's answers, until condition holds. */
    private static void runUntil(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            // Advancing 100 ms on every poll moves time-based steps forward, while waitUntil idles
            // and sleeps so the server's answers arrive.
            advance(100);
            return condition.getAsBoolean();
        });
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap is sized like the root view, about 720 by 1280 px for the configured 360x640
        // dp at xhdpi, which is density 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels only because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, and it replaces an existing file.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }
}
