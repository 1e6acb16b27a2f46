/*
 * Builds the course tab as a ViewPager of three child fragments, with a TabLayout whose labels
 * come from TITLES through getPageTitle. Page 0 is a TodayLiveFragment, and pages 1 and 2 are both
 * BeginLiveFragment, each given its own page position as the constructor argument.
 */
package com.calneza.xktapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calneza.xktapp.R;
import com.calneza.xktapp.fragment.course.BeginLiveFragment;
import com.calneza.xktapp.fragment.course.TodayLiveFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The course tab: today's lives, my courses to come (liveState 1) and my finished courses
 * (liveState 2), one page each.
 */
public class CourseFragment extends Fragment {
    private static final String[] TITLES = {"今日直播", "待上课程", "已完成课程"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_fragment_course, container, false);
        ViewPager pager = view.findViewById(R.id.viewpager);
        // A limit equal to the page count keeps all three pages alive once built, so they are not
        // torn down while swiping.
        pager.setOffscreenPageLimit(TITLES.length);
        // The child fragment manager scopes the pages to this fragment, and with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed while the others
        // stay started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 gives BeginLiveFragment(1) and position 2 gives BeginLiveFragment(2).
                return position == 0 ? TodayLiveFragment.newInstance() : new BeginLiveFragment(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_course)).setupWithViewPager(pager);
        return view;
    }
}
