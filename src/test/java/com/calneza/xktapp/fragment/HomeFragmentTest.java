/*
 * Tests the home tab inside MainActivity against the homeinfo data that SERVER holds for a chosen
 * grade. It covers the recommended list with its folded second row, the banner, the teachers, the
 * price and time labels, what each course tap opens, pull to refresh, and the grade picker. open
 * marks first start done, stores the grade and the CC user id, launches main, waits until the list
 * has rows, and then clears started activities, so started() reads only intents from later taps.
 * main and home are set by open or by the picker test and read by the helpers.
 */
package com.calneza.xktapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.weight.dialog.ChooseGradeDialog;
import com.calneza.xktapp.weight.dialog.PhoneDialog;
import com.example.administrator.activity.PcLivePlayActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeFragmentTest extends AppTestCase {
    private MainActivity main;
    private HomeFragment home;

    private HomeFragment open(String grade) {
        sp().putBoolean("FIRST_START", true);
        // The stored grade picks the data set; the homeinfo request carries it.
        sp().putString("grade", grade);
        // As the splash stores it from the config.
        sp().putString("CC_USERID", "CC0001");
        main = launch(MainActivity.class);
        home = fragment(main, HomeFragment.class);
        // Waits until the adapter is set and at least one row is laid out, since the data arrives
        // asynchronously.
        waitUntil(() -> recommend().getAdapter() != null && recommend().getChildCount() > 0);
        // Drops intents started during launch so later checks see only those from taps.
        shadowOf(main).clearNextStartedActivities();
        return home;
    }

    private RecyclerView recommend() {
        return home.getView().findViewById(R.id.rv_recommend);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition finds only bound rows, so the row must be laid out; a
        // position with no holder throws here.
        return laidOut(recommend()).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Yields the next started intent, or null when none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsBannerCoursesWithTheThirdAndFourthFoldedIntoTheSecondRowAndTeachers() {
        open("初一");
        assertEquals("初一", ((TextView) home.getView().findViewById(R.id.tv_choose)).getText().toString());
        // Six free classes: the third and fourth join the second row, which also shows the advert.
        assertEquals(4, recommend().getAdapter().getItemCount());
        View second = row(1);
        assertTrue(text(second, R.id.tv_title).endsWith("初一英语：音标"));
        assertTrue(text(second, R.id.tv_title2).endsWith("初一语文：阅读"));
        assertTrue(text(second, R.id.tv_title3).endsWith("初一物理：入门"));
        // The advert in the middle of row 1 opens its own url.
        second.findViewById(R.id.iv_middle_adv).performClick();
        assertEquals("https://app.example/h5/summer.html", started().getStringExtra("url"));
        // Banner: the two adverts of location 2; only the one with a url opens a page.
        waitUntil(() -> banner().getAdapter().getCount() == 2);
        // The second banner page holds the advert without a url, so tapping it must start nothing.
        banner().setCurrentItem(1);
        idle();
        banner().getChildAt(1).performClick();
        assertNull(started());
        banner().getChildAt(0).performClick();
        assertEquals("https://app.example/h5/live.html", started().getStringExtra("url"));
        // Teachers: a tap opens the teacher's page.
        RecyclerView teachers = home.getView().findViewById(R.id.rv_teacher);
        // Two teachers; the second has tid 2, which ends up in its page url.
        assertEquals(2, teachers.getAdapter().getItemCount());
        teachers.getChildAt(1).findViewById(R.id.ll_item).performClick();
        assertTrue(started().getStringExtra("url").endsWith("h5/teacher_info.html?tid=2"));
    }

    @Test
    public void fourFreeClassesShowTheSecondRowWithItsTwoChildrenAndTheAdvert() {
        open("高一");
        // Four classes make two rows: the first in row 0 and the second to fourth in row 1.
        assertEquals(2, recommend().getAdapter().getItemCount());
        View second = row(1);
        assertTrue(text(second, R.id.tv_title).endsWith("高一英语：语法"));
        assertTrue(text(second, R.id.tv_title2).endsWith("高一物理：运动"));
        assertTrue(text(second, R.id.tv_title3).endsWith("高一化学：元素"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_middle_adv).getVisibility());
    }

    private ViewPager banner() {
        // The XBanner's first child is taken as its ViewPager.
        return (ViewPager) ((XBanner) home.getView().findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void priceAndTimeLabelsFollowTheCourse() {
        open("初一");
        View first = row(0);
        // Free, today and live: no original price, the time is shown.
        assertEquals("免费", text(first, R.id.tv_money));
        assertEquals(View.GONE, first.findViewById(R.id.tv_hostry_money).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_time).getVisibility());
        // Paid today: the struck original price shows beside the price.
        View fifth = row(2);
        assertTrue(text(fifth, R.id.tv_title).endsWith("初一生物：细胞"));
        assertEquals("￥19", text(fifth, R.id.tv_money));
        assertEquals(View.VISIBLE, fifth.findViewById(R.id.tv_hostry_money).getVisibility());
        // Another day: no time label.
        assertEquals(View.GONE, row(3).findViewById(R.id.tv_time).getVisibility());
        // The viewer count is shown as a label.
        assertEquals("33人观看", text(fifth, R.id.tv_person));
    }

    @Test
    public void courseTapsFollowTheirLiveAuth() {
        open("初一");
        // live_auth 1, today: logs into the room and opens the live screen.
        row(0).findViewById(R.id.ll_course).performClick();
        Intent live = started();
        assertEquals(PcLivePlayActivity.class.getName(), live.getComponent().getClassName());
        // The live screen gets the class's sequence id.
        assertEquals(101, live.getIntExtra("sequenceid", 0));
        // live_auth 0 without login: login opens and the class starts on return.
        allowNextTap();
        row(1).findViewById(R.id.ll_item3).performClick();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The result carries back the class the login intent was given, which tells the home tab
        // which class to start.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("freeClassbean", (android.os.Parcelable) login.getParcelableExtra("freeClassbean")));
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        // live_auth 2: the phone check comes first.
        allowNextTap();
        row(1).findViewById(R.id.rl_item3).performClick();
        idle();
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("dialog"));
        // The phone check dialog lives in the fragment's child manager under the tag "dialog".
        assertTrue(home.getChildFragmentManager().findFragmentByTag("dialog") instanceof PhoneDialog);
        // classtype 999 plays its video page.
        allowNextTap();
        row(1).findViewById(R.id.rl_item4).performClick();
        Intent video = started();
        assertEquals(WebActivity.class.getName(), video.getComponent().getClassName());
        // The class's video url is passed to WebActivity.
        assertEquals("https://app.example/video/104.mp4", video.getStringExtra("url"));
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        open("初一");
        long before = requests("homeinfo");
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitUntil(() -> requests("homeinfo") > before);
        // After the second homeinfo answer the refresh indicator must stop.
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void gradePickerOpensOnFirstStartAndItsChoiceReloadsHome() {
        // Without open, FIRST_START is not set beforehand, so the grade picker opens.
        main = launch(MainActivity.class);
        home = fragment(main, HomeFragment.class);
        ChooseGradeDialog picker = (ChooseGradeDialog) home.getChildFragmentManager().findFragmentByTag("dialog");
        assertNotNull(picker);
        // Once the picker shows, FIRST_START is already true.
        assertTrue(sp().getBoolean("FIRST_START"));
        GridView juniors = picker.getDialog().findViewById(R.id.gv2);
        // The first junior grade is stored and sent with a new homeinfo request.
        juniors.performItemClick(juniors.getChildAt(0), 0, 0);
        assertEquals("初一", sp().getString("grade"));
        waitUntil(() -> SERVER.requests.stream().anyMatch(r -> "homeinfo".equals(r.get("action")) && "初一".equals(r.get("grade"))));
        waitUntil(() -> "初一".equals(((TextView) home.getView().findViewById(R.id.tv_choose)).getText().toString()));
        advance(600);
        home.getView().findViewById(R.id.tv_choose).performClick();
        idle();
        // Opened with a grade, the picker marks that grade.
        ChooseGradeDialog again = (ChooseGradeDialog) home.getChildFragmentManager().findFragmentByTag("dialog");
        GridView marked = again.getDialog().findViewById(R.id.gv2);
        // Only the stored grade's cell is selected.
        assertTrue(marked.getChildAt(0).findViewById(R.id.tv_choice).isSelected());
        assertFalse(marked.getChildAt(1).findViewById(R.id.tv_choice).isSelected());
    }
}
