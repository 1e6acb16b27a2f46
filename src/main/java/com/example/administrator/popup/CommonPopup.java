/*
 * Gives BasePopupWindow the layout popup_common and 200 ms alpha animations for showing and
 * dismissing. show passes the anchor view to showAtLocation, and initData loads nothing.
 */
package com.example.administrator.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.example.administrator.activity.R;
import com.example.administrator.base.BasePopupWindow;

/**
 * Plain notice popup shown over a screen.
 */
public class CommonPopup extends BasePopupWindow {

    public CommonPopup(Context context) {
        super(context);
    }

    public void show(View anchorView) {
        showAtLocation(anchorView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_common;
    }

    @Override
    protected Animation getShowAnimation() {
        // Alpha goes from 0 to 1 over 200 ms, a fade in. The dismiss animation mirrors it from 1
        // to 0.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation getDismissAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
