/*
 * Checks that tapping the last of the guide's three pages opens the main screen and finishes the
 * guide, and that FIRST_START is stored only when SHOWHOME is 1.
 */
package com.calneza.xktapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.calneza.xktapp.AppTestCase;
import com.calneza.xktapp.R;

import org.junit.Test;

public class GuideActivityTest extends AppTestCase {

    private GuideActivity tapLastPage() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Fails early if the page count changes, because the taps below assume index 2 is the last
        // page.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        pager.getChildAt(2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        return guide;
    }

    @Test
    public void lastPageOpensMainAndStoresFirstStartWhenShowHomeIsOne() {
        sp().putInt("SHOWHOME", 1);
        tapLastPage();
        assertTrue(sp().getBoolean("FIRST_START"));
    }

    @Test
    public void firstStartStaysUnsetWhenShowHomeIsZero() {
        // SHOWHOME is never written here, so it reads as SpUtil's default of 0.
        tapLastPage();
        assertFalse(sp().getBoolean("FIRST_START"));
    }
}
