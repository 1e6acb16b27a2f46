/*
 * Robolectric tests for the replay screen, the two room-login forms and the link that routes into
 * the live or the replay. openReplay starts a live from a host activity and reads its toast. It
 * then launches ReplayActivity with the intent the host recorded, and waits until the title is
 * filled, so every playback check starts from a loaded screen. The playback test runs one long
 * sequence: play, pause, seek, the speed cycle, full screen and back. Each step relies on the
 * state the previous step left behind. Toasts are read through ShadowToast, and started activities
 * through the shadow of the activity that started them.
 */
package com.calneza.xktapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.utils.LiveUtil;
import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.R;
import com.example.administrator.activity.ReplayActivity;
import com.example.administrator.activity.SafetyGuarantActivity;
import com.example.administrator.fragment.LiveFragment;
import com.example.administrator.fragment.ReplayFragment;
import com.example.administrator.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReplayTest extends AppTestCase {

    /**
     * Casts whatever view has this id to TextView and fails with a ClassCastException if it is not
     * one. The id must exist under root, or findViewById gives null and getText throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Shared by the playback test only. It gives back a ReplayActivity whose title is already
     * shown.
     */
    private ReplayActivity openReplay() {
        LiveTest.Host host = launch(LiveTest.Host.class);
        // The start time is in whole seconds, one day (86400 s) before now. The ids passed here
        // are the same room, user, live and record ids that the form test types by hand.
        LiveUtil.startLive(host, 1, "", "R501", 5011, "CC0001", "L5011", "REC5011", "小明", "vt1001", (int) (System.currentTimeMillis() / 1000) - 86400);
        // Only the prefix is checked, because the rest of the toast carries a time that depends on
        // the clock.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("直播开始时间："));
        // The host's recorded intent is reused, so the replay screen receives whatever extras
        // startLive put in it.
        ReplayActivity replay = launch(ReplayActivity.class, shadowOf(host).getNextStartedActivity());
        // The title can still be empty right after launch. Polling until it has text keeps the
        // assertions that follow from reading a screen that has not loaded yet.
        waitUntil(() -> text(replay.getWindow().getDecorView(), R.id.replay_title).length() > 0);
        return replay;
    }

    @Test
    public void theReplayPlaysPausesSeeksAndChangesSpeed() {
        ReplayActivity replay = openReplay();
        View root = replay.getWindow().getDecorView();
        assertEquals("第1讲 有理数", text(root, R.id.replay_title));
        // A one-hour recording shows as 60:00, because minutes are not folded into hours (see
        // durationsShowAsMinutesAndSeconds).
        assertEquals("60:00", text(root, R.id.replay_duration));
        // It plays from the start: the time and the bar follow.
        advance(5000);
        assertEquals("00:05", text(root, R.id.replay_current_time));
        // The bar counts in seconds: 5 s played gives progress 5, so the 600 used below stands for
        // 10:00.
        assertEquals(5, ((SeekBar) root.findViewById(R.id.replay_progressbar)).getProgress());
        // This click pauses playback. The next 5 s then leave the time at 00:05.
        root.findViewById(R.id.replay_play_icon).performClick();
        advance(5000);
        assertEquals("00:05", text(root, R.id.replay_current_time));
        // A drag on the bar seeks.
        SeekBar bar = root.findViewById(R.id.replay_progressbar);
        // Passing fromUser true makes the listener treat this as a drag. Progress 600 is 600 s, so
        // the time jumps straight to 10:00.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 600, true);
        assertEquals("10:00", text(root, R.id.replay_current_time));
        // Speed steps 1, 1.25, 1.5, 2 and back to 1; at 2x, two seconds play four.
        Button speed = root.findViewById(R.id.replay_speed);
        assertEquals("1.0x", speed.getText().toString());
        // Each click moves one step along the speed list, and the label is checked after every
        // click.
        for (String next : new String[]{"1.25x", "1.5x", "2.0x"}) {
            idle();
            speed.performClick();
            assertEquals(next, speed.getText().toString());
        }
        idle();
        // This click resumes playback, which was paused since the first play-icon click.
        root.findViewById(R.id.replay_play_icon).performClick();
        // The time shows once a second.
        advance(2500);
        // At 2.0x, each one-second update adds 2 s. After 2.5 s two updates have run, giving 10:00
        // + 4 s = 10:04, while the half second left over has not yet shown.
        assertEquals("10:04", text(root, R.id.replay_current_time));
        idle();
        speed.performClick();
        // From 2.0x the next click wraps back to 1.0x.
        assertEquals("1.0x", speed.getText().toString());
        // Full screen hides the tags; back leaves full screen first, then the screen.
        idle();
        root.findViewById(R.id.replay_full_screen).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.pc_live_infos_layout).getVisibility());
        idle();
        // The first back only leaves full screen: the tag layout shows again and the activity
        // keeps running.
        root.findViewById(R.id.replay_back).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.pc_live_infos_layout).getVisibility());
        assertFalse(replay.isFinishing());
        idle();
        root.findViewById(R.id.replay_back).performClick();
        // The activity is only checked as finishing after 500 ms have passed.
        advance(500);
        assertTrue(replay.isFinishing());
    }

    @Test
    public void durationsShowAsMinutesAndSeconds() {
        // 5000 ms gives 00:05. 3723000 ms is 62 min 3 s and shows as 62:03, not as hours.
        assertEquals("00:05", TimeUtil.formatDuration(5000));
        assertEquals("62:03", TimeUtil.formatDuration(3723000));
    }

    /**
     * Each form line is a ViewGroup whose first child is the EditText. Any other layout fails the
     * casts.
     */
    private static void type(View form, int lineId, String text) {
        ((EditText) ((ViewGroup) form.findViewById(lineId)).getChildAt(0)).setText(text);
    }

    /**
     * commitNow runs the transaction at once, so the fragment's getView is not null right after
     * this returns.
     */
    private FragmentActivity host(Fragment form) {
        FragmentActivity host = launch(LiveTest.Host.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        return host;
    }

    @Test
    public void roomLoginFormsRefuseAnEmptyFieldAndOpenTheirScreen() {
        LiveFragment live = new LiveFragment();
        FragmentActivity host = host(live);
        View form = live.getView();
        type(form, R.id.lll_login_live_uid, "CC0001");
        type(form, R.id.lll_login_live_name, "访客");
        // The room id is still empty, so the form only toasts and starts nothing.
        form.findViewById(R.id.btn_login_live).performClick();
        assertEquals("请填写完整的登录信息", ShadowToast.getTextOfLatestToast());
        idle();
        type(form, R.id.lll_login_live_roomid, "R501");
        form.findViewById(R.id.btn_login_live).performClick();
        // getNextStartedActivity takes the intent off the queue, so a later call would not see it
        // again.
        assertEquals(PcLivePlayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The replay form needs five fields. The record id is left empty first, so the refusal can
        // be seen with the other four filled.
        ReplayFragment replay = new ReplayFragment();
        FragmentActivity host2 = host(replay);
        View replayForm = replay.getView();
        type(replayForm, R.id.lll_login_replay_uid, "CC0001");
        type(replayForm, R.id.lll_login_replay_roomid, "R501");
        type(replayForm, R.id.lll_login_replay_liveid, "L5011");
        type(replayForm, R.id.lll_login_replay_name, "访客");
        idle();
        replayForm.findViewById(R.id.btn_login_replay).performClick();
        assertEquals("请填写完整的登录信息", ShadowToast.getTextOfLatestToast());
        idle();
        type(replayForm, R.id.lll_login_replay_recordid, "REC5011");
        replayForm.findViewById(R.id.btn_login_replay).performClick();
        assertEquals(ReplayActivity.class.getName(), shadowOf(host2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoomUrlLogsIntoTheLiveOrWithARecordIdTheReplay() {
        // This link has a room id, a user id and a live id but no record id, so it must lead to
        // the live screen.
        Intent live = new Intent(RuntimeEnvironment.getApplication(), SafetyGuarantActivity.class)
                .putExtra("url", "https://view.example/callback?roomid=R501&userid=CC0001&liveid=L1");
        SafetyGuarantActivity toLive = launch(SafetyGuarantActivity.class, live);
        assertEquals(PcLivePlayActivity.class.getName(), shadowOf(toLive).getNextStartedActivity().getComponent().getClassName());
        Intent replay = new Intent(RuntimeEnvironment.getApplication(), SafetyGuarantActivity.class)
                .putExtra("url", "https://view.example/callback?roomid=R501&userid=CC0001&liveid=L1&recordid=REC1");
        SafetyGuarantActivity toReplay = launch(SafetyGuarantActivity.class, replay);
        assertEquals(ReplayActivity.class.getName(), shadowOf(toReplay).getNextStartedActivity().getComponent().getClassName());
    }
}
