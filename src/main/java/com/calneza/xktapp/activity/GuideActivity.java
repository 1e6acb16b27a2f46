/*
 * Shows a full-screen, swipeable guide of three image pages and leaves for MainActivity when the
 * last page is tapped. initView builds the page views and the adapter, and setUpPager then
 * attaches that adapter, so initView must run first. The adapter hands out the same cached views
 * on every call, so each page view is added to the pager and removed from it as the pager asks.
 * Tapping the last page may record the FIRST_START flag, which SplashActivity reads to decide
 * whether to show this guide again.
 */
package com.calneza.xktapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.calneza.xktapp.R;

import java.util.ArrayList;

/**
 * @function 功能引导页面
 */
public class GuideActivity extends Activity {
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_IMMERSIVE only exists from API 19, so older devices keep the normal
        // system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setContentView(R.layout.activity_guide);
        // initView creates pagerAdapter, and setUpPager uses it, so swapping these two calls would
        // pass a null adapter.
        initView();
        setUpPager();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        pageViews = new ArrayList<>();
        ImageView imageView1 = new ImageView(this);
        imageView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView1.setBackgroundResource(R.mipmap.w01);
        pageViews.add(imageView1);
        ImageView imageView2 = new ImageView(this);
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView2.setBackgroundResource(R.mipmap.w02);
        pageViews.add(imageView2);
        ImageView imageView3 = new ImageView(this);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView3.setBackgroundResource(R.mipmap.w03);
        pageViews.add(imageView3);
        // The last element of pageViews is the third image, so only tapping the final page leaves
        // the guide.
        pagerAdapter = new MyPagerAdapter();
        //绑定开始体验按钮点击
        bindEnterClick(pageViews.get(pageViews.size() - 1));
    }

    private void setUpPager() {
        viewPager.setAdapter(pagerAdapter);
        //预先加载全部页面
        viewPager.setOffscreenPageLimit(pageViews.size());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定开始体验按钮点击
     */
    private void bindEnterClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FIRST_START is written only when the stored SHOWHOME equals 1. Otherwise the
                // flag is left unchanged, and while it reads false, SplashActivity.goToNextPage
                // sends the user back here on the next launch.
                if (SpUtil.getInstance(GuideActivity.this).getInt("SHOWHOME") == 1) {
                    SpUtil.getInstance(GuideActivity.this).putBoolean("FIRST_START", true);
                }
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Passing 0 for both the enter and exit animations switches to MainActivity with
                // no transition.
                overridePendingTransition(0, 0);
                // Finishing removes the guide from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }

    /**
     * @function ViewPager适配器
     */
    private class MyPagerAdapter extends PagerAdapter {
        /**
         * 创建子View节点
         *
         * @param container ViewPager
         * @param position  viewPager位置
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return addPageView(container, position);
        }

        /**
         * 销毁子view节点
         *
         * @param container ViewPager
         * @param position  viewPager位置
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A view must be detached before instantiateItem adds it again, because addView
            // rejects a child that already has a parent.
            container.removeView(pageViews.get(position));
        }

        /**
         * @param container viewPager
         * @param position  viewPager位置
         */
        public View addPageView(ViewGroup container, int position) {
            // The cached view is added directly, and the view itself is returned as the page key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so an identity check is enough to
            // match them.
            return view == object;
        }
    }
}
