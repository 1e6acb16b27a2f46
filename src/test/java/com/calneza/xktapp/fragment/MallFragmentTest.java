/*
 * Drives the mall tab of MainActivity and checks its class list against the requests that SERVER
 * records. open() stores a grade, taps the second navigation child and waits until the first page
 * has loaded; every test depends on it running first, because main and mall are only set there.
 * Assertions read the fragment's views, its mDataList rows and the newest classroom_list request.
 * Since lastListRequest() always takes the latest request, checks made after paging or a reload
 * see the new parameters and not the first page's.
 */
package com.calneza.xktapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.weight.dialog.TipDialog;
import com.norsarel.ncrs.commonlib.wieght.event.GradeChooseEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class MallFragmentTest extends AppTestCase {
    private MainActivity main;
    private MallFragment mall;

    /**
     * Looks the list up on each call rather than caching it, so it always reflects the fragment's
     * current view.
     */
    private RecyclerView list() {
        return mall.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Reads the private mDataList by reflection. It holds class rows only, while the adapter adds
     * a header and a footer around them: with no rows the adapter count is 2.
     */
    private java.util.List<?> rows() {
        return ReflectionHelpers.getField(mall, "mDataList");
    }

    /**
     * Used as the sign that a load is done: a recorded request plus a stopped spinner means the
     * reply has been applied.
     */
    private boolean refreshing() {
        return ((SwipeRefreshLayout) mall.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    private void open(String grade) {
        // Stored before launch so MainActivity reads them when it starts; the first list request
        // sends the grade given here.
        sp().putBoolean("FIRST_START", true);
        sp().putString("grade", grade);
        main = launch(MainActivity.class);
        ((android.view.ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildAt(1).performClick();
        mall = fragment(main, MallFragment.class);
        // Waiting for both a recorded request and a stopped spinner means page one is bound before
        // anything is asserted.
        waitUntil(() -> lastListRequest() != null && !refreshing());
        // Drops the starts made while launching, so each test's getNextStartedActivity sees only
        // what its own taps start.
        shadowOf(main).clearNextStartedActivities();
    }

    private Map<String, String> lastListRequest() {
        // reduce((a, b) -> b) keeps the last match; the result is null before any list request,
        // which open() checks for.
        return SERVER.requests.stream().filter(r -> "classroom_list".equals(r.get("action"))).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void listsTheGradesClassesFifteenAPageWithHeaderTagsAndDetailPages() {
        open("初一");
        assertEquals("报课中心", ((TextView) mall.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("初一", lastListRequest().get("grade"));
        // A page size of 15 is why page one gives 15 rows and the grade's 17 classes need a second
        // page.
        assertEquals("15", lastListRequest().get("pageSize"));
        // Header plus the first 15 of the grade's 17 classes.
        assertEquals(15, rows().size());
        // The cast expects the XBanner's first child to be its ViewPager; the adapter count is
        // polled until the single banner page arrives.
        ViewPager banner = (ViewPager) ((XBanner) mall.getView().findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getCount() == 1);
        // Scrolling to the end asks for page 2, which holds the last two.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        // Waiting on the row count too means the second reply has been appended (15 + 2 = 17), not
        // just requested.
        waitUntil(() -> "2".equals(lastListRequest().get("pageNo")) && rows().size() == 17);
        idle();
        // Scrolls again because the adapter grew by two after the first scroll, which moved the
        // footer further down.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        idle();
        View footer = list().getLayoutManager().findViewByPosition(list().getAdapter().getItemCount() - 1);
        assertEquals("没有更多了", ((TextView) footer).getText().toString());
        // A row shows its tags and opens the class's detail page.
        list().scrollToPosition(1);
        idle();
        View first = list().getLayoutManager().findViewByPosition(1);
        RecyclerView tags = first.findViewById(R.id.rv_tag);
        assertEquals(2, tags.getAdapter().getItemCount());
        first.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("h5/class_details.html?classid=301"));
        // Rebound to a class without teachers, the row shows none of the last class's.
        ((java.util.List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(list().getChildViewHolder(first), "classBean"), "teacher_list")).clear();
        list().getAdapter().notifyDataSetChanged();
        idle();
        View rebound = list().getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, rebound.findViewById(R.id.tv_teacher).getVisibility());
        assertEquals(View.GONE, rebound.findViewById(R.id.tv_teacher2).getVisibility());
    }

    @Test
    public void headerConsultAsksForLoginAndPhoneOpensTheCallDialog() {
        open("初一");
        // The consult and phone buttons sit in the header at position 0, so it is scrolled into
        // view first.
        list().scrollToPosition(0);
        idle();
        // This test never calls loginAs, so consulting starts LoginActivity.
        mall.getView().findViewById(R.id.rl_zixun).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        mall.getView().findViewById(R.id.rl_phone).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof TipDialog);
    }

    @Test
    public void aGradeChangeReloadsFromPageOneAndAnEmptyGradeListsNothing() {
        open("初一");
        // Only the stored grade changes. The event carries just a flag, and the next request still
        // sends the new grade, so the fragment reads it from preferences.
        sp().putString("grade", "高一");
        RxBus.getInstance().post(new GradeChooseEvent(true));
        waitUntil(() -> "高一".equals(lastListRequest().get("grade")) && !refreshing());
        // Three rows, which is fewer than one page of 15, and pageNo back at 1 show that the
        // reload replaced the old rows instead of appending to them.
        assertEquals(3, rows().size());
        assertEquals("1", lastListRequest().get("pageNo"));
        assertEquals("高一", ((TextView) mall.getView().findViewById(R.id.tv_choose)).getText().toString());
        sp().putString("grade", "高三");
        RxBus.getInstance().post(new GradeChooseEvent(true));
        // Waits for an empty list instead of the spinner, because this grade has no classes.
        waitUntil(() -> "高三".equals(lastListRequest().get("grade")) && rows().isEmpty());
        // Only the header and the no-more footer are left.
        assertEquals(2, list().getAdapter().getItemCount());
    }
}
