/*
 * Base for full-screen popups whose layout must contain an outer outside view and an inner
 * animated view. The constructor inflates getLayoutId(), sizes the animated view in dp, wraps the
 * whole layout in a MATCH_PARENT PopupWindow, sets up focus and back-key handling, then calls the
 * subclass's initData. showAtLocation centres the window and plays getShowAnimation on the
 * animated view; dismiss plays getDismissAnimation and only removes the window and notifies the
 * OnPopupDismissListener when that animation ends, while dismissImmediately does the same without
 * animation. Outside taps and the back key trigger dismiss only when their flags, both false by
 * default, are set.
 */
package com.example.administrator.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.example.administrator.activity.R;
import com.norsarel.ncrs.commonlib.utils.ScreenUtils;

/**
 * 弹窗基类
 */

public abstract class BasePopupWindow implements View.OnClickListener {
    protected Context mContext;
    PopupWindow popupWindow;
    View outsideView;//最外层的view，用于处理 click outside 事件
    View animView;//动画view
    private View contentView;//真正的contentView
    private boolean outsideDismissable = false;//是否支持 点击外部 dismiss
    /**
     * Set when an outside tap starts a dismiss and cleared once the window is gone, so repeated
     * taps during the dismiss animation start no second animation.
     */
    boolean dismissing = false;
    boolean backDismissable = false;//是否支持back按钮dismiss
    OnPopupDismissListener dismissListener;

    public BasePopupWindow(Context mContext) {
        this(mContext, 0, 0);
    }

    public BasePopupWindow(Context mContext, int popupWidth, int popupHeight) {
        this.mContext = mContext;
        // The layout is inflated without a parent, so the root's own layout params are ignored;
        // sizing is applied to animView instead.
        contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        outsideView = findViewById(R.id.id_popup_window_outside_view);
        animView = findViewById(R.id.id_popup_window_anim_view);
        // The layout must contain both ids; if animView is missing, findViewById returns null and
        // this line throws a NullPointerException.
        ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
        // Sizes are in dp, and values of 0 or less keep the layout's own size, e.g. new
        // BasePopupWindow(ctx, 300, 0) sets the width to dp2px(300) and keeps the XML height.
        if (popupWidth > 0) {
            layoutParams.width = ScreenUtils.dp2px(mContext, popupWidth);
        }
        if (popupHeight > 0) {
            layoutParams.height = ScreenUtils.dp2px(mContext, popupHeight);
        }
        animView.setLayoutParams(layoutParams);
        outsideView.setClickable(true);
        outsideView.setOnClickListener(this);
        // Giving animView a click listener makes it clickable, so taps inside the content are
        // consumed there and never reach outsideView.
        animView.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initPopupWindow();
        // initData runs inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so it must not rely on them.
        initData();
    }

    private void initPopupWindow() {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);//点击外部区域不关闭dialog
        // Window animation is disabled because show and dismiss animations are played on animView
        // instead.
        popupWindow.setAnimationStyle(0);
        // The content view must be focusable to receive key events for the back-key listener
        // below.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's ACTION_DOWN is consumed, and only when backDismissable is
                // true; all other keys and the back ACTION_UP return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && backDismissable) {
                    dismiss();
                    return true;//这里由于需要监听上面的keycode，所以必须消费
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 在 contentView 中查找 view
     *
     * @param id The R.id constant of the target view
     * @param <T> The expected return View type
     * @return The View found matched the id
     */
    protected <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 是否支持 点击外部 dismiss
     *
     * @param outsideDismissable true:当点击外部区域的时候，dismiss popup
     */
    public void setOutsideDismissable(boolean outsideDismissable) {
        this.outsideDismissable = outsideDismissable;
    }

    /**
     * 设置dialog外部背景颜色
     *
     * @param color 0表示透明，0xAARRGGBB
     */
    public void setOutsideBackgroundColor(int color) {
        outsideView.setBackgroundColor(color);
    }

    /**
     * 是否enable pop 的背景
     *
     * @param isEnabled true:设置透明背景;false:不设置背景
     */
    @Deprecated
    public void setBackgroundEnabled(boolean isEnabled) {
        if (isEnabled) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            popupWindow.setBackgroundDrawable(null);
        }
    }


    /**
     * 是否支持back按钮dismiss
     *
     * @param backDismissable true:当按下back键的时候，dismiss window
     */
    public void setBackDismissable(boolean backDismissable) {
        this.backDismissable = backDismissable;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnPopupDismissListener(OnPopupDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * 显示当前window
     *
     * @param parentView 用于显示window的父view
     */
    public void showAtLocation(View parentView) {
        // A second call while showing is ignored, so the show animation is not restarted.
        if (isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        animView.startAnimation(getShowAnimation());
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract Animation getShowAnimation();

    protected abstract Animation getDismissAnimation();

    public void dismiss() {
        // If the window is not showing this is a no-op, so calling dismiss after the window is
        // gone does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        Animation animation = getDismissAnimation();
        // The window is removed only at the end of the animation; until then isShowing stays true,
        // so another dismiss call in that time starts the dismiss animation again.
        animation.setAnimationListener(new PopupAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
                dismissing = false;
                // This runs after popupWindow.dismiss, which also triggers any
                // PopupWindow.OnDismissListener set through setOnDismissListener.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        animView.startAnimation(animation);
    }

    /**
     * Same teardown as the end of dismiss, without the animation; it also clears dismissing so a
     * later outside tap can dismiss again.
     */
    public void dismissImmediately() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
        dismissing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // Only taps on outsideView count; taps on animView reach this method too but fail the id
        // check.
        if (v.getId() == R.id.id_popup_window_outside_view && outsideDismissable && !dismissing) {
            dismissing = true;
            dismiss();
        }
    }

    /**
     * Adapter that leaves only onAnimationEnd for dismiss to implement.
     */
    private abstract class PopupAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }

    public interface OnPopupWindowDismissListener {
        void onDismiss();
    }
}
