/*
 * Hosts the app's bottom-tab navigation and reacts to app-wide bus events. The stored SHOWHOME
 * value, read once in setUpView, decides the tab set. When it is 1 there are two tabs, Course and
 * My; otherwise there are four, Home, Mall, Course and My. setUpData subscribes to tab-switch and
 * login events on RxBus, checks for an update, and opens a web page if a POPURL is stored.
 * onDestroy removes the bus subscriptions and the download receiver. Back-key handling quits the
 * whole process on a second press within two seconds.
 */
package com.calneza.xktapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.PermissionHelper;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.norsarel.ncrs.commonlib.wieght.NavigateLayout;
import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;
import com.norsarel.ncrs.commonlib.wieght.event.SwitchTabEvent;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.calneza.xktapp.fragment.CourseFragment;
import com.calneza.xktapp.fragment.HomeFragment;
import com.calneza.xktapp.fragment.MallFragment;
import com.calneza.xktapp.fragment.MyFragment;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    /**
     * 底部内容块
     */
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * 底部导航栏
     */
    @BindView(R.id.NavigateLayout)
    NavigateLayout navigateLayout;
    /**
     * Copied from the SHOWHOME preference that SplashActivity.fetchConfig stores asynchronously,
     * so it may hold the value from an earlier launch.
     */
    private int showHome;
    PermissionHelper permissionHelper;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.other_activity_main);
    }

    @Override
    protected void setUpView() {
        // This value must be read before initNavigateTabs, because it decides both the tab list
        // and the fragment list.
        showHome = SpUtil.getInstance(this).getInt("SHOWHOME");
        initNavigateTabs(null);
    }

    @Override
    protected void setUpData() {
        RxBus.getInstance().register(this, SwitchTabEvent.class, new Action1<SwitchTabEvent>() {
            @Override
            public void call(SwitchTabEvent event) {
                // The index counts positions in the current tab list. With showHome 1, index 0 is
                // the Course tab, not Home.
                checkTabLater(event.tabIndex);
                // The login screen opens only in the SHOWHOME 1 mode, when no USER_ID is stored,
                // and when the login screen is not already on top. The last check avoids stacking
                // a second copy.
                if (showHome == 1 && !AppUtil.isLoginActivityOnTop(MainActivity.this) && StringUtils.isEmpty(SpUtil.getInstance(MainActivity.this).getString("USER_ID"))) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
            }
        });
        RxBus.getInstance().register(this, LoginEvent.class, new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent event) {
                // Only type 1 login events open the login screen, again unless it is already on
                // top.
                if (event.type == 1 && !AppUtil.isLoginActivityOnTop(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
            }
        });
        AppUtil.checkUpdate(this);
        String POPURL = SpUtil.getInstance(this).getString("POPURL");
        // A non-empty POPURL stored by the splash config request opens in WebActivity above the
        // tabs.
        if (!StringUtils.isEmpty(POPURL)) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", POPURL));
        }
    }

    private void checkTabLater(final int tabIndex) {
        // Posts to the UI thread, so setCheckedTab runs there whatever thread delivered the bus
        // event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigateLayout.setCheckedTab(tabIndex);
            }
        });
    }

    /**
     * 初始化底部导航tab及对应页面
     */
    private void initNavigateTabs(List<List<Drawable>> tabImgs) {
        // setUpView passes null, so every tab gets null for both extra drawables. Home and Mall
        // are added only when showHome is not 1.
        if (showHome != 1) {
            navigateLayout.addTab(new NavigateLayout.NavigateTab(this, getString(R.string.tab_home), R.color.txt_unselect, R.color.txt_selected, R.mipmap.icon_home_unselected, R.mipmap.icon_home_selected, tabImgs == null ? null : tabImgs.get(0).get(0), tabImgs == null ? null : tabImgs.get(0).get(1)));
            navigateLayout.addTab(new NavigateLayout.NavigateTab(this, getString(R.string.tab_mall), R.color.txt_unselect, R.color.txt_selected, R.mipmap.icon_mall_unselected, R.mipmap.icon_mall_selected, tabImgs == null ? null : tabImgs.get(0).get(0), tabImgs == null ? null : tabImgs.get(0).get(1)));
        }
        navigateLayout.addTab(new NavigateLayout.NavigateTab(this, getString(R.string.tab_course), R.color.txt_unselect, R.color.txt_selected, R.mipmap.icon_course_unselected, R.mipmap.icon_course_selected, tabImgs == null ? null : tabImgs.get(0).get(0), tabImgs == null ? null : tabImgs.get(0).get(1)));
        navigateLayout.addTab(new NavigateLayout.NavigateTab(this, getString(R.string.tab_my), R.color.txt_unselect, R.color.txt_selected, R.mipmap.icon_my_unselected, R.mipmap.icon_my_selected, tabImgs == null ? null : tabImgs.get(0).get(0), tabImgs == null ? null : tabImgs.get(0).get(1)));

        // Fragments are bound by position, so this list must match the tab order above. For
        // showHome 1 that is [Course, My], otherwise [Home, Mall, Course, My].
        ArrayList<Class> fragmentClasses = new ArrayList<>();
        if (showHome != 1) {
            fragmentClasses.add(HomeFragment.class);
            fragmentClasses.add(MallFragment.class);
        }
        fragmentClasses.add(CourseFragment.class);
        fragmentClasses.add(MyFragment.class);

        navigateLayout.bindFragments(R.id.content, fragmentClasses, getSupportFragmentManager());
        navigateLayout.setTabSizes(4, 17);
        // Position 0 is Home in the four-tab mode and Course in the two-tab mode.
        navigateLayout.setCheckedTab(0);
    }

    /**
     * Starting at 0 makes the first press always fall into the toast branch, because now minus 0
     * is far above 2000.
     */
    private long lastBackPressTime = 0L;

    public void exitOnDoubleBack() {
        long now = System.currentTimeMillis();
        // Example: a press at t followed by one at t+1500 ms exits. A second press at t+2500 ms
        // shows the toast again and resets the timestamp.
        if (now - lastBackPressTime < 2000) {
            // Ends the whole process rather than only finishing this activity.
            System.exit(0);
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:   //判断是否返回键
                exitOnDoubleBack();
                break;
        }
        // Returns false for every key, including back, without calling super.onKeyDown.
        return false;
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, so that case is only logged.
            unregisterReceiver(DownloadUtils.getInstance(this).completeReceiver);
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
        // Drops both bus subscriptions, so events no longer reach this destroyed activity.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
