/*
 * Tests the class-playing side of the app. This covers LiveUtil.startLive's choice between a web
 * page, a toast, the replay screen and the live screen, then the live screen's chat, Q&A,
 * controls, server actions and sharing, and finally AppUtil's phone-check dialog. Classes are
 * started from Host, and openLive() launches the recorded Intent itself, so PcLivePlayActivity
 * gets exactly the extras that startLive built. Times are whole seconds from today(); an offset of
 * 86400, one day, moves a class into the past or the future. Quick successive taps are separated
 * with idle() or allowNextTap(), and server effects are read from SERVER.requests.
 */
package com.calneza.xktapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.live.pojo.Question;
import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.LiveUtil;
import com.calneza.xktapp.weight.dialog.PhoneDialog;
import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.R;
import com.example.administrator.activity.ReplayActivity;
import com.example.administrator.utils.EmojiSpan;
import com.norsarel.ncrs.commonlib.wieght.dialog.InputDialog;
import com.norsarel.ncrs.commonlib.wieght.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class LiveTest extends AppTestCase {

    /** A plain screen to start classes from. */
    public static class Host extends FragmentActivity {
    }

    /**
     * Current epoch seconds as an int, the unit that startLive's last argument takes.
     */
    private static int today() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Takes the next recorded start, or null when there is none, which the not-started case below
     * relies on.
     */
    private Intent started(FragmentActivity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void startLiveTakesTheBranchOfItsClass() {
        Host host = launch(Host.class);
        // A non-empty url in the third argument sends the class to WebActivity.
        LiveUtil.startLive(host, 999, "https://app.example/video/1.mp4", "", 1, "CC0001", "", "", "小明", "vt", today());
        assertEquals(WebActivity.class.getName(), started(host).getComponent().getClassName());
        // The same call with that url empty shows the not-started toast and opens nothing.
        LiveUtil.startLive(host, 999, "", "", 1, "CC0001", "", "", "小明", "vt", today());
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        // With the string arguments filled and a time a day back, the replay screen opens and
        // carries the fifth argument as sequenceid.
        LiveUtil.startLive(host, 1, "", "R1", 7, "CC0001", "L1", "REC1", "小明", "vt", today() - 86400);
        Intent replay = started(host);
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(7, replay.getIntExtra("sequenceid", 0));
        // The eighth argument is empty and the time is now, so the live screen opens.
        LiveUtil.startLive(host, 1, "", "R1", 8, "CC0001", "L1", "", "小明", "vt", today());
        Intent live = started(host);
        assertEquals(PcLivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(8, live.getIntExtra("sequenceid", 0));
        // Reset so the check below cannot pass on the identical toast shown earlier.
        ShadowToast.reset();
        LiveUtil.startLive(host, 1, "", "R1", 9, "CC0001", "L1", "", "小明", "vt", today() + 86400);
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        assertNull(started(host));
    }

    /**
     * The title becoming non-empty is the sign that the room data has loaded and the screen can be
     * used.
     */
    private PcLivePlayActivity openLive(int sequenceId) {
        Host host = launch(Host.class);
        LiveUtil.startLive(host, 1, "", "R501", sequenceId, "CC0001", "L1", "", "小明", "vt1001", today());
        PcLivePlayActivity live = launch(PcLivePlayActivity.class, started(host));
        waitUntil(() -> ((TextView) live.findViewById(R.id.tv_portrait_live_title)).getText().length() > 0);
        return live;
    }

    /**
     * Lays the list out first so the text read reflects bound rows.
     */
    private static List<String> rows(View page, int listId) {
        return texts(laidOut((RecyclerView) page.findViewById(listId)));
    }

    @Test
    public void theLiveScreenShowsItsPagesChatsAndQuestions() {
        PcLivePlayActivity live = openLive(5012);
        assertEquals("第2讲 数轴", ((TextView) live.findViewById(R.id.tv_portrait_live_title)).getText().toString());
        ViewPager pages = live.findViewById(R.id.live_portrait_container_viewpager);
        live.findViewById(R.id.live_portrait_info_qa).performClick();
        // The Q&A tab selects page 2 of the pager.
        assertEquals(2, pages.getCurrentItem());
        live.findViewById(R.id.live_portrait_info_intro).performClick();
        View intro = pages.getChildAt(3);
        assertEquals("第2讲 数轴", ((TextView) intro.findViewById(R.id.tv_intro_title)).getText().toString());
        // The intro's first content child lists the units, each with a state label: one can be
        // replayed, one is live and one has not started.
        List<String> units = texts(laidOut(((ViewGroup) intro.findViewById(R.id.content_layer)).getChildAt(0)));
        assertTrue(units.toString(), units.contains("可回放") && units.contains("正在直播") && units.contains("未开始"));

        View chat = pages.getChildAt(1);
        EditText input = chat.findViewById(R.id.id_push_chat_input);
        chat.findViewById(R.id.id_push_chat_send).performClick();
        // Sending with an empty input only shows a toast.
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());
        // idle() after each tap so the next tap is not dropped.
        idle();
        input.setText("大家好");
        chat.findViewById(R.id.id_push_chat_send).performClick();
        // The message also flies across the video.
        assertEquals("大家好", texts(live.findViewById(R.id.bl_pc_barrage)).get(0));
        idle();
        // A chat row reads as the sender's name, a full-width colon, then the message.
        assertEquals("[小明：大家好]", rows(chat, R.id.chat_container).toString());
        // A picked emoji goes out as its code and shows as its picture in the row and the barrage.
        allowNextTap();
        chat.findViewById(R.id.id_push_chat_emoji).performClick();
        ((GridView) chat.findViewById(R.id.id_push_emoji_grid)).performItemClick(null, 0, 0);
        allowNextTap();
        chat.findViewById(R.id.id_push_chat_send).performClick();
        ViewGroup barrage = live.findViewById(R.id.bl_pc_barrage);
        // The emoji message's barrage view is the newest, so it is the last child.
        TextView flying = (TextView) barrage.getChildAt(barrage.getChildCount() - 1);
        idle();
        // texts() reads the raw text, so the row still contains the code; the span check below
        // covers the picture.
        assertEquals("小明：[em_1]", rows(chat, R.id.chat_container).get(1));
        RecyclerView chats = chat.findViewById(R.id.chat_container);
        for (TextView shown : new TextView[]{(TextView) chats.getChildAt(1), flying}) {
            // One code in the message means exactly one EmojiSpan in both the row and the flying
            // text.
            assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), EmojiSpan.class).length);
        }
        // Private: pick a teacher, then the message goes to the private list only.
        chat.findViewById(R.id.iv_live_pc_private_chat).performClick();
        idle();
        RecyclerView teachers = chat.findViewById(R.id.id_private_chat_user_list);
        // Called only to lay out the teacher list so child 1 exists to be tapped.
        rows(chat, R.id.id_private_chat_user_list);
        teachers.getChildAt(1).performClick();
        assertEquals("李老师", ((TextView) chat.findViewById(R.id.id_private_chat_title)).getText().toString());
        input.setText("老师好");
        chat.findViewById(R.id.id_push_chat_send).performClick();
        idle();
        assertEquals("[小明：老师好]", rows(chat, R.id.id_private_chat_list).toString());
        // The public list still holds its two earlier rows, so the private message was not added
        // there.
        assertEquals(2, rows(chat, R.id.chat_container).size());

        // Q&A: a question shows; "only mine" hides another viewer's.
        View qa = pages.getChildAt(2);
        ((EditText) qa.findViewById(R.id.id_qa_input)).setText("什么是数轴？");
        qa.findViewById(R.id.id_qa_send).performClick();
        idle();
        // A question from another viewer is delivered by calling onQuestion directly.
        live.onQuestion(new Question("9", "有作业吗？", "someone-else", "小红"));
        idle();
        assertEquals(2, rows(qa, R.id.rv_qa_container).size());
        qa.findViewById(R.id.self_qa_invisible).performClick();
        idle();
        // With the filter on, only the own question from the input remains.
        assertEquals("[小明：什么是数轴？]", rows(qa, R.id.rv_qa_container).toString());
        assertEquals("只看我的问答", ((TextView) qa.findViewById(R.id.qa_show_tips)).getText().toString());
    }

    @Test
    public void controlsSwitchBarrageModeAndLayout() {
        PcLivePlayActivity live = openLive(5012);
        live.findViewById(R.id.iv_portrait_live_barrage).performClick();
        // Hiding takes effect at once, without waiting for the looper.
        assertEquals(View.GONE, live.findViewById(R.id.bl_pc_barrage).getVisibility());
        idle();
        live.findViewById(R.id.iv_portrait_live_change_audio_video).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_sound_layout).getVisibility());
        assertEquals("已切换为音频", ShadowToast.getTextOfLatestToast());
        idle();
        live.findViewById(R.id.iv_portrait_live_change_line).performClick();
        assertEquals("已切换至线路2", ShadowToast.getTextOfLatestToast());
        idle();
        live.findViewById(R.id.iv_portrait_live_full).performClick();
        // Full screen shows the landscape layout and hides the info panel; closing the landscape
        // view brings the panel back.
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_pc_landscape_layout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.pc_live_infos_layout).getVisibility());
        idle();
        live.findViewById(R.id.iv_phone_live_close).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.pc_live_infos_layout).getVisibility());
        idle();
        live.findViewById(R.id.iv_portrait_live_close).performClick();
        // The close only finishes the screen after time passes, so the clock is advanced 500 ms
        // before isFinishing is checked.
        advance(500);
        assertTrue(live.isFinishing());
    }

    private String lastAction() {
        // Needs at least one recorded request, since get(size - 1) would throw on an empty list.
        Map<String, String> last = SERVER.requests.get(SERVER.requests.size() - 1);
        return last.get("action");
    }

    @Test
    public void theSequenceActionsReachTheServer() {
        loginAs("13800000001", "123456");
        PcLivePlayActivity live = openLive(5012);
        live.findViewById(R.id.tv_live_check_in).performClick();
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.tv_live_check_in).performClick();
        // A second check-in gets a different answer, so the server tracks check-in for this
        // sequence.
        waitUntil(() -> "已签到".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.tv_live_like).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collect adds (state 2), then removes (state 1).
        TextView collect = live.findViewById(R.id.tv_live_collect);
        collect.performClick();
        waitUntil(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", SERVER.requests.get(SERVER.requests.size() - 1).get("status"));
        collect.performClick();
        waitUntil(() -> "收藏".equals(collect.getText().toString()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The class comment has no page here: the popup shows.
        live.findViewById(R.id.tv_live_comment).performClick();
        waitUntil(() -> "classComment".equals(lastAction()));
        // isShowing is called by reflection on the private commentPopup and polled, because the
        // popup appears only after the classComment reply.
        waitUntil(() -> ReflectionHelpers.<Boolean>callInstanceMethod(ReflectionHelpers.getField(live, "commentPopup"), "isShowing"));

        // Dot note: a back press closes it; empty is refused; text is sent with the live's running time.
        live.findViewById(R.id.tv_live_dot).performClick();
        idle();
        InputDialog dot = (InputDialog) live.getSupportFragmentManager().findFragmentByTag("dialog");
        // A back press on the dialog removes the fragment, so the tag lookup finds nothing
        // afterwards.
        dot.getDialog().onBackPressed();
        idle();
        assertNull(live.getSupportFragmentManager().findFragmentByTag("dialog"));
        live.findViewById(R.id.tv_live_dot).performClick();
        idle();
        dot = (InputDialog) live.getSupportFragmentManager().findFragmentByTag("dialog");
        dot.getDialog().findViewById(com.norsarel.ncrs.commonlib.R.id.goin).performClick();
        // Confirming with nothing typed only shows a toast; the next attempt opens a fresh dialog.
        assertEquals("请输入需要记录的笔记~", ShadowToast.getTextOfLatestToast());
        live.findViewById(R.id.tv_live_dot).performClick();
        idle();
        dot = (InputDialog) live.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dot note is written in the multi-line field, which the keyboard edits as text.
        EditText note = dot.getDialog().findViewById(com.norsarel.ncrs.commonlib.R.id.et_input2);
        // Masking with TYPE_MASK_CLASS ignores flags such as multi-line and compares only the
        // class of the input type.
        assertEquals(InputType.TYPE_CLASS_TEXT, note.getInputType() & InputType.TYPE_MASK_CLASS);
        note.setText("数轴三要素");
        dot.getDialog().findViewById(com.norsarel.ncrs.commonlib.R.id.goin).performClick();
        waitUntil(() -> "打点成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = SERVER.requests.get(SERVER.requests.size() - 1);
        assertEquals("11", sent.get("classroomid"));
        assertEquals("5012", sent.get("sequenceid"));
        assertEquals("数轴三要素", sent.get("content"));
        // The running time depends on the clock, so only a non-negative length is required.
        assertTrue(Integer.parseInt(sent.get("length")) >= 0);
    }

    @Test
    public void shareReportsEachStatus() {
        loginAs("13800000001", "123456");
        PcLivePlayActivity live = openLive(5012);
        // The first share asks for the storage permission; the dialog has closed when the answer comes.
        ShareDialog share = shareToWechat(live);
        // The dialog has closed before the answer arrives, so the answer must be handled by the
        // screen itself.
        answerPermission(live, PackageManager.PERMISSION_DENIED);
        assertEquals("文件读取权限被禁止,部分功能可能无法正常工作.", ShadowToast.getTextOfLatestToast());
        shareToWechat(live);
        // The grant is recorded in the shadow application before answering, so a later permission
        // check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermission(live, PackageManager.PERMISSION_GRANTED);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // share_id carries the share page url with the sequence id as its query.
        assertEquals("https://app.example/h5/share.html?sequenceid=5012", SERVER.requests.get(SERVER.requests.size() - 1).get("share_id"));
        // Results are fed straight to the dialog's private listener, so each status can be checked
        // without a real share: 0 gives the cancelled toast and -1 the failed toast.
        ShareDialog.ShareListener listener = ReflectionHelpers.getField(share, "shareListener");
        listener.onShareResult(0, null, null);
        assertEquals("您取消了分享", ShadowToast.getTextOfLatestToast());
        listener.onShareResult(-1, null, "network");
        assertEquals("分享失败了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps share, picks the wechat button in the ShareDialog found under "dialog", and returns
     * that dialog so its listener can still be reached after it closes.
     */
    private static ShareDialog shareToWechat(PcLivePlayActivity live) {
        allowNextTap();
        live.findViewById(R.id.tv_live_share).performClick();
        idle();
        ShareDialog share = (ShareDialog) live.getSupportFragmentManager().findFragmentByTag("dialog");
        share.getDialog().findViewById(com.norsarel.ncrs.commonlib.R.id.wechat).performClick();
        idle();
        return share;
    }

    private static void answerPermission(PcLivePlayActivity live, int result) {
        // Request code and permissions are taken from the last request so the simulated answer
        // matches what was asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(live).getLastRequestedPermission();
        // Delivers one result for the request, as if the user had answered the system prompt.
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void aPhoneCheckOpenWhenItsScreenIsRecreatedComesBack() {
        // setup() brings the activity to resumed, and recreate() rebuilds it; the dialog can only
        // be found afterwards if the fragment manager restores it.
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        AppUtil.showPhoneDialog(screen.get().getSupportFragmentManager(), dialog -> { }, false);
        idle();
        screen.recreate();
        idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof PhoneDialog);
        // Ends the controller's lifecycle after the check.
        screen.pause().stop().destroy();
    }

    @Test
    public void phoneCheckStartsTheClassOnlyWithTheRightCode() {
        Host host = launch(Host.class);
        // A one-element array acts as a flag the lambda can set, because a lambda cannot assign to
        // a local variable.
        boolean[] started = {false};
        AppUtil.showPhoneDialog(host.getSupportFragmentManager(), dialog -> started[0] = true, false);
        idle();
        PhoneDialog phone = (PhoneDialog) host.getSupportFragmentManager().findFragmentByTag("dialog");
        View view = phone.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(com.calneza.xktapp.R.id.et_phone)).setText("13800000005");
        view.findViewById(com.calneza.xktapp.R.id.tv_commit).performClick();
        // Committing before a code has been requested is refused with a toast.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        idle();
        view.findViewById(com.calneza.xktapp.R.id.tv_getcode).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        ((EditText) view.findViewById(com.calneza.xktapp.R.id.et_phone_code)).setText("000000".equals(SERVER.codeSentTo("13800000005")) ? "111111" : "000000");
        view.findViewById(com.calneza.xktapp.R.id.tv_commit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(started[0]);
        idle();
        ((EditText) view.findViewById(com.calneza.xktapp.R.id.et_phone_code)).setText(SERVER.codeSentTo("13800000005"));
        view.findViewById(com.calneza.xktapp.R.id.tv_commit).performClick();
        waitUntil(() -> started[0]);

        // Shown again, the check asks for a new code; closed before the code's reply, it stays closed.
        idle();
        // A new showing of the dialog that is given the still-valid old code still asks for a
        // fresh code, so a code only counts within the showing that requested it.
        AppUtil.showPhoneDialog(host.getSupportFragmentManager(), dialog -> { }, false);
        idle();
        view = ((PhoneDialog) host.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(com.calneza.xktapp.R.id.et_phone)).setText("13800000005");
        ((EditText) view.findViewById(com.calneza.xktapp.R.id.et_phone_code)).setText(SERVER.codeSentTo("13800000005"));
        allowNextTap();
        view.findViewById(com.calneza.xktapp.R.id.tv_commit).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // The count is taken before asking, so the wait below sees this request.
        long asked = requests("getYzm");
        allowNextTap();
        view.findViewById(com.calneza.xktapp.R.id.tv_getcode).performClick();
        allowNextTap();
        // Closed straight after asking, before the reply can come.
        view.findViewById(com.calneza.xktapp.R.id.iv_close).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
        waitUntil(() -> requests("getYzm") > asked);
        long replied = System.currentTimeMillis() + 300;
        // After the request is seen, waits a further 300 ms of wall time so the reply arrives
        // while the dialog is already closed.
        waitUntil(() -> System.currentTimeMillis() > replied);
    }
}
