/*
 * Base for the app's Robolectric tests. It starts a StubServer once per JVM, publishes the
 * server's address in the xkt.base_url system property, and resets the session and tap debouncing
 * before each test. launch and follow record their ActivityControllers so that destroyActivities
 * can take every activity down afterwards. idle, advance and waitUntil drive the main looper,
 * because fragment commits, delayed posts and network answers reach the UI only when it runs.
 * loginAs, requests, sp and texts check the app's effects through the same stored keys and server
 * the app uses.
 */
package com.calneza.xktapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calneza.xktapp.utils.AppUtil;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.utils.SpUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in, started once on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one server serves every subclass and test in the JVM.
     */
    protected static final StubServer SERVER;

    static {
        try {
            // This runs when the class first initializes, before any test method, so the property
            // is set before the app under test starts. A failure here fails class loading with
            // ExceptionInInitializerError.
            SERVER = new StubServer(StubServer.defaultDataFile());
            System.setProperty("xkt.base_url", SERVER.start());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * JUnit creates a new test object per test, so this list only holds the current test's
     * activities.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetSession() {
        // rx hands a crash on the main thread to the thread's handler; it fails the test, as it would end the app.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        // Each test starts with no in-memory user, whatever the previous test left.
        UserManager.getInstance().clear();
        // Clears any debounce state a previous test left behind.
        allowNextTap();
    }

    /**
     * Taps less than a second apart are dropped by AppUtil.isRapidClick, and ButterKnife drops a
     * tap until the main looper has run after the last one (a test may end before it did): this
     * lets the next tap through.
     */
    protected static void allowNextTap() {
        // Zero makes the last tap look very old, so the next tap passes AppUtil's time check.
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
        // Reopens ButterKnife's static gate directly instead of waiting for the looper to run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : controllers) {
            try {
                // Moves each activity through the rest of its lifecycle in order.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
    }

    /** Logs in through the server as LoginActivity does, storing the same session values. */
    protected User loginAs(String tel, String password) {
        // Logs in synchronously through toBlocking and takes the first response's data; a failed
        // request throws and fails the test.
        User user = ApiFactory.getInstance().getApi(HomeApi.class).login(tel, password, "").toBlocking().first().data;
        // userid becomes text by concatenation, so 42 is stored as "42".
        sp().putString("USER_ID", user.userid + "");
        sp().putString("USER_NAME", user.username);
        sp().putString("TOKEN", user.token);
        // Sets the in-memory user as well as the stored keys.
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** The shown fragment of the given type in activity, or null. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Runs pending work first, so a fragment transaction that was just committed is already in
        // the list.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment in the manager's list that is an instance of type, so a
            // subclass also matches.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** How many requests for the given action the server has had. */
    protected static long requests(String action) {
        // A record without an action never matches, because the comparison is called on action.
        return SERVER.requests.stream().filter(r -> action.equals(r.get("action"))).count();
    }

    protected SpUtil sp() {
        // Uses the Robolectric application, so it reads and writes the same store as the app's own
        // SpUtil calls.
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts an activity as the launcher or another screen does, and shows it. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // buildActivity only makes the controller; the activity is created when setup runs below.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        // The launched activity is the top of the app's task, as the system reports it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Code that asks ActivityManager for its running tasks then sees this activity on top.
        // Each launch replaces the list.
        shadowOf(am).setTasks(Collections.singletonList(task));
        // setup drives the activity to resumed, and visible attaches its window so views can be
        // measured and clicked.
        c.setup().visible();
        // Lets work posted during startup run before the test looks at the screen.
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // The default intent names the class explicitly and carries no extras.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that from last asked for, as the system would. */
    protected Activity follow(Activity from) {
        // Takes and removes the oldest start request, so calling follow again moves on to the next
        // one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            // The intent needs an explicit component. It is passed on to launch unchanged, so its
            // extras reach the new activity.
            return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        // Runs every task that is due now on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given time. */
    protected static void advance(long millis) {
        // Moves the looper clock forward and runs tasks as they fall due, so a post delayed by 1 s
        // runs within advance(1000).
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until condition holds, for requests answered on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time, not looper time, because the answers come from
        // other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round delivers answers that other threads posted to the main looper, and the 10
            // ms sleep gives those threads time to work.
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays view out on a tall screen, so that a list binds all its rows. */
    protected static <V extends View> V laidOut(V view) {
        // Exact 1080 by 20000 px; the great height makes a list bind every row instead of only
        // those that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** Every visible text under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible ends the walk for its whole subtree, even for children marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a labelled button beside an empty label adds one entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first, with children in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
