/*
 * Robolectric tests for the push service MyService and for how a session ends. push wraps a
 * payload in the extras the push SDK uses and creates the service on first use, so every payload
 * in a test reaches the same instance. The tests check four things. The client id is stored under
 * CLIENTID. A code-0 payload posts a notice that opens its URL or the messages page. Other codes
 * and bad payloads do nothing. A code-2 payload opens LoginOutDialog, whose button posts an
 * OutLoginEvent of type 2 on RxBus and opens the login. Another test checks that an expired token
 * makes MainActivity open the login.
 */
package com.calneza.xktapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.weight.dialog.LoginOutDialog;
import com.igexin.sdk.GTIntentService;
import com.norsarel.ncrs.commonlib.wieght.event.OutLoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PushAndSessionTest extends AppTestCase {
    /**
     * Holds the type of every OutLoginEvent received while this test object is registered. Only
     * the forced-logout test registers.
     */
    private final List<Integer> logouts = new ArrayList<>();

    @After
    public void stopListening() {
        // RxBus is reached through getInstance and is shared, so the test object is unregistered
        // after every test. This stops a listener from one test receiving events posted in
        // another.
        RxBus.getInstance().unregister(this);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Built on the first push and reused after that. JUnit creates a new test object for each
     * test, so every test starts without a service.
     */
    private ServiceController<MyService> service;

    /** Delivers a payload to the running push service, as the push SDK does. */
    private void push(String payload) {
        // The payload goes in as UTF-8 bytes, so the Chinese titles and text arrive unchanged.
        Intent intent = new Intent(app(), MyService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))
                .putExtra(GTIntentService.EXTRA_TASK_ID, "t1").putExtra(GTIntentService.EXTRA_MESSAGE_ID, "m1");
        if (service == null) {
            service = Robolectric.buildService(MyService.class, intent).create();
        }
        // Each push is a new start command with flags 0 and start id 1, carrying the given intent.
        service.withIntent(intent).startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        // The notifications are listed in the order they were posted, so get(0) is the first push.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theClientIdThatThePushSdkGivesIsStored() {
        Intent started;
        // Skips started-service intents meant for other classes. A MyService intent must already
        // be queued, or started ends as null and the lines below fail.
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (started != null && !MyService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        // The client id carried in the intent's EXTRA_CLIENT_ID extra must be the one stored under
        // CLIENTID, and it is 32 characters long.
        assertEquals(started.getStringExtra(GTIntentService.EXTRA_CLIENT_ID), sp().getString("CLIENTID"));
        assertEquals(32, sp().getString("CLIENTID").length());
    }

    @Test
    public void aNoticeOpensItsUrlOrTheMessagesPage() {
        push("{\"code\":0,\"data\":{\"title\":\"开课提醒\",\"content\":\"今晚七点\",\"url\":\"https://app.example/h5/n1.html\"}}");
        Notification notice = notifications().get(0);
        assertEquals("开课提醒", shadowOf(notice).getContentTitle().toString());
        assertEquals("今晚七点", shadowOf(notice).getContentText().toString());
        ShadowPendingIntent open = shadowOf(notice.contentIntent);
        assertEquals(WebActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
        assertEquals("https://app.example/h5/n1.html", open.getSavedIntent().getStringExtra("url"));
        // An empty url falls back to a page whose address ends in h5/my_message.html.
        push("{\"code\":0,\"data\":{\"title\":\"消息\",\"content\":\"有新消息\",\"url\":\"\"}}");
        Notification second = notifications().get(1);
        assertTrue(shadowOf(second.contentIntent).getSavedIntent().getStringExtra("url").endsWith("h5/my_message.html"));
        // The first notice keeps its own page.
        assertEquals("https://app.example/h5/n1.html", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void otherCodesAndPayloadsWithoutACodeAreIgnored() {
        // Code 1, a payload with no code, and text that is not JSON must each post nothing and
        // start no activity.
        push("{\"code\":1,\"data\":{\"title\":\"t\"}}");
        push("{\"data\":{\"title\":\"t\"}}");
        push("not json");
        assertTrue(notifications().isEmpty());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aForcedLogoutShowsItsScreenWhoseButtonsEndTheSession() {
        // Registered before the push, so the event that the dialog button posts is collected.
        RxBus.getInstance().register(this, OutLoginEvent.class, e -> logouts.add(e.type));
        push("{\"code\":2,\"data\":{\"title\":\"下线通知\",\"content\":\"账号在另一台设备登录\",\"time\":\"2026-12-16 10:00\"}}");
        Intent screen = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginOutDialog.class.getName(), screen.getComponent().getClassName());
        // The dialog is started from a service, not an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LoginOutDialog dialog = launch(LoginOutDialog.class, screen);
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("账号在另一台设备登录", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2026-12-16 10:00", ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());
        // The goin button must post exactly one OutLoginEvent of type 2, start the login and
        // finish the dialog.
        dialog.findViewById(R.id.goin).performClick();
        assertEquals("[2]", logouts.toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anExpiredSessionOpensTheLogin() {
        // Stores a user id and a token so that MainActivity treats the user as logged in and sends
        // the token.
        sp().putBoolean("FIRST_START", true);
        sp().putString("USER_ID", "1001");
        sp().putString("TOKEN", "expired");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> {
            // peek leaves the intent queued, and the check is polled because the switch to the
            // login does not happen at launch.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
