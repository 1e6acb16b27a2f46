/*
 * Tests the course tab's three pages (today's units, courses to come and courses done) and
 * CourseAdapter's time-window rule on its own. openCourseTab() logs in, stores CC_USERID, launches
 * MainActivity and taps the third navigation child. page() then selects an index and returns that
 * page's fragment. texts() lays a list out before reading it, so assertions see bound rows. The
 * first two tests differ only in the login used: one user has courses and the other has none. The
 * third test builds the adapter directly, with units placed around the current second.
 */
package com.calneza.xktapp.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.MainActivity;
import com.calneza.xktapp.fragment.CourseFragment;
import com.calneza.xktapp.recycle.adapter.CourseAdapter;
import com.example.administrator.activity.PcLivePlayActivity;
import com.example.administrator.activity.ReplayActivity;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBean;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseTabTest extends AppTestCase {
    /**
     * Set by openCourseTab(); each test calls that first.
     */
    private MainActivity main;

    private ViewPager openCourseTab(String tel, String password) {
        loginAs(tel, password);
        sp().putBoolean("FIRST_START", true);
        sp().putString("CC_USERID", "CC0001");
        // CC_USERID and the login are stored before launch so the tab's first requests already
        // carry them.
        main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.NavigateLayout)).getChildAt(2).performClick();
        CourseFragment course = fragment(main, CourseFragment.class);
        return course.getView().findViewById(R.id.viewpager);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> texts(RecyclerView rv) {
        return AppTestCase.texts(laidOut(rv));
    }

    /**
     * Selecting the index and idling lets the pager create that page. instantiateItem then gives
     * back the fragment for the index, whose view the tests read.
     */
    private Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void todaysLivesAndMyCoursesExpandToTheirUnitsAndStartThem() {
        ViewPager pager = openCourseTab("13800000001", "123456");
        Fragment today = page(pager, 0);
        // Any text at all means today's reply has been bound.
        waitUntil(() -> !texts(list(today)).isEmpty());
        List<String> shown = texts(list(today));
        // Today's two units, and the footer that says there is no more.
        assertTrue(shown.toString(), shown.get(0).endsWith("第2讲 数轴") && shown.contains("进入直播") && shown.contains("没有更多了"));
        // The second unit's course has one teacher: one avatar and name, the second slot hidden.
        View oneTeacher = list(today).getChildAt(1);
        assertEquals("张老师", ((TextView) oneTeacher.findViewById(R.id.tv_teacher)).getText().toString());
        assertEquals(View.GONE, oneTeacher.findViewById(R.id.tv_teacher2).getVisibility());
        list(today).getChildAt(0).findViewById(R.id.tv_living).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PcLivePlayActivity.class.getName(), live.getComponent().getClassName());
        // The started intent carries the tapped unit's sequence id as an int extra.
        assertEquals(5012, live.getIntExtra("sequenceid", 0));

        // Courses to come: the two with units ahead; the first header expands to its three units.
        Fragment upcoming = page(pager, 1);
        // Four items before the tap; expanding the first header adds its three units, giving 7.
        waitUntil(() -> list(upcoming).getAdapter().getItemCount() == 4);
        assertTrue(texts(list(upcoming)).get(0).endsWith("初一数学同步班"));
        list(upcoming).getChildAt(0).performClick();
        waitUntil(() -> list(upcoming).getAdapter().getItemCount() == 7);
        // The newest mytoday_sequence request is taken as the one the header tap sent, so its
        // classroomunitid identifies the course being expanded.
        assertEquals("501", SERVER.requests.stream().filter(r -> "mytoday_sequence".equals(r.get("action")))
                .reduce((a, b) -> b).get().get("classroomunitid"));
        shown = texts(list(upcoming));
        // Checks order only: the past unit comes before the live one, and the live one before the
        // unit yet to start.
        assertTrue(shown.toString(), shown.indexOf("查看回放") < shown.indexOf("进入直播") && shown.indexOf("进入直播") < shown.indexOf("等待开始"));
        allowNextTap();
        // Child 1 is the first unit under the expanded header, the past one, so its button opens
        // ReplayActivity.
        list(upcoming).getChildAt(1).findViewById(R.id.tv_living).performClick();
        Intent replay = shadowOf(main).getNextStartedActivity();
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(5011, replay.getIntExtra("sequenceid", 0));
        // A second tap on the header folds the units away again.
        list(upcoming).getChildAt(0).performClick();
        idle();
        assertEquals(4, list(upcoming).getAdapter().getItemCount());
        // Rebound to a course without teachers, the header shows none of the last course's.
        ((CourseListBeanClaz.ListBean) ((List<?>) ReflectionHelpers.getField(list(upcoming).getAdapter(), "mDataList")).get(0)).teacher_list.clear();
        list(upcoming).getAdapter().notifyDataSetChanged();
        // Called only for its layout pass, so the rebound header exists before its visibility is
        // read.
        texts(list(upcoming));
        assertEquals(View.GONE, list(upcoming).getChildAt(0).findViewById(R.id.tv_teacher).getVisibility());
        assertEquals(View.GONE, list(upcoming).getChildAt(0).findViewById(R.id.tv_teacher2).getVisibility());

        // Courses done: the one whose units are all over.
        Fragment done = page(pager, 2);
        waitUntil(() -> list(done).getAdapter().getItemCount() == 2);
        assertTrue(texts(list(done)).get(0).endsWith("初一英语入门"));
    }

    @Test
    public void emptyListsSayWhyAndALoginReloadsThem() {
        // This user has no courses, so every page falls back to its own empty text.
        ViewPager pager = openCourseTab("13800000002", "abcdef");
        Fragment today = page(pager, 0);
        waitUntil(() -> "今日无直播".equals(((TextView) today.getView().findViewById(R.id.empty_tv)).getText().toString()));
        Fragment upcoming = page(pager, 1);
        waitUntil(() -> "无待上课程,请先报课".equals(((TextView) upcoming.getView().findViewById(R.id.empty_tv)).getText().toString()));
        Fragment done = page(pager, 2);
        waitUntil(() -> "无已完成的课程".equals(((TextView) done.getView().findViewById(R.id.empty_tv)).getText().toString()));
        // Counts are taken before the LoginEvent, so the wait below only counts requests the event
        // caused.
        long todayBefore = requests("mytoday_sequence");
        long coursesBefore = requests("myclassroom");
        RxBus.getInstance().post(new LoginEvent(0));
        // Needs one more today request and at least two more myclassroom requests, matching the
        // two course pages reloading.
        waitUntil(() -> requests("mytoday_sequence") > todayBefore && requests("myclassroom") >= coursesBefore + 2);
    }

    @Test
    public void aUnitsButtonFollowsItsTimeWindowInclusively() {
        // Only built, not set up: it serves just as a Context for the adapter and the
        // RecyclerView.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).get();
        CourseAdapter adapter;
        List<String> shown;
        long now;
        // The rows read the clock when bound: this repeats if a second boundary passed meanwhile.
        do {
            // Whole seconds, the same unit as sdt and edt.
            now = System.currentTimeMillis() / 1000;
            CourseListBeanClaz.ListBean course = new CourseListBeanClaz.ListBean();
            course.name = "课程";
            course.teacher_list = new ArrayList<>();
            // Starts a second ahead, starts now, ends now, ended a second ago. For example, at now
            // = 1000 the windows are 1001–1060, 1000–1060, 940–1000 and 940–999. With inclusive
            // bounds the first waits, the middle two are live and the last is a replay.
            int[][] windows = {{(int) now + 1, (int) now + 60}, {(int) now, (int) now + 60}, {(int) now - 60, (int) now}, {(int) now - 60, (int) now - 1}};
            for (int[] w : windows) {
                TodayLiveBean unit = new TodayLiveBean();
                unit.sdt = w[0];
                unit.edt = w[1];
                // With no teachers, binding has nothing to show in the teacher slots.
                unit.teacher_list = Collections.<HomeBean.FreeClassBean.TeacherListBean>emptyList();
                course.unitList.add(unit);
            }
            // A mutable ArrayList is passed instead of the immutable singleton list.
            adapter = new CourseAdapter(host, new ArrayList<>(Collections.singletonList(course)));
            RecyclerView rv = new RecyclerView(host);
            rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
            rv.setAdapter(adapter);
            // Lays out the collapsed course so child 0 exists to be tapped.
            texts(rv);
            rv.getChildAt(0).performClick();
            shown = texts(rv);
        } while (now != System.currentTimeMillis() / 1000);
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "等待开始"));
        assertEquals(shown.toString(), 2, Collections.frequency(shown, "进入直播"));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "查看回放"));
        assertTrue(shown.indexOf("等待开始") < shown.indexOf("进入直播") && shown.lastIndexOf("进入直播") < shown.indexOf("查看回放"));
        // Folds the expanded course away, leaving the 2 items of one collapsed course.
        adapter.collapseAll();
        assertEquals(2, adapter.getItemCount());
    }
}
