/*
 * Detects the soft keyboard appearing and disappearing by watching global layouts of a view's tree
 * and comparing the visible window frame with the root view's height. The constructor registers
 * the listener, so detection starts at once, and release must be called to detach it from the tree
 * observer. The listener hears only transitions, tracked by keyboardShown.
 */
package com.example.administrator.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘状态监听工具
 */

public class SoftKeyBoardState implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 软键盘状态监听
     */
    public interface OnSoftKeyBoardStateChangeListener {

        void onChange(boolean isShowKeyBoard);

    }

    /**
     * 软键盘是否显示
     */
    private boolean keyboardShown = false;

    private View targetView;

    private OnSoftKeyBoardStateChangeListener listener;

    public SoftKeyBoardState(View targetView) {
        this(targetView, false);
    }

    /**
     * Passing true lets a caller that starts with the keyboard up avoid a false "shown" event on
     * the first layout.
     */
    public SoftKeyBoardState(View targetView, boolean keyboardShown) {
        this.targetView = targetView;
        this.keyboardShown = keyboardShown;
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        targetView.getWindowVisibleDisplayFrame(r);

        // Example: root height 1920 and visible frame 1100 give a difference of 820, above the
        // threshold of 640 (one third), so the keyboard counts as shown.
        final int heightDiff = targetView.getRootView().getHeight() - (r.bottom - r.top);
        if (!keyboardShown && heightDiff > targetView.getRootView().getHeight() / 3) {
            //软件盘显示
            keyboardShown = true;
            if (listener != null) {
                listener.onChange(true);
            }
        } else if (keyboardShown && heightDiff < targetView.getRootView().getHeight() / 3) {
            //软键盘消失
            keyboardShown = false;
            if (listener != null) {
                listener.onChange(false);
            }
        }

    }

    public void release() {
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Layouts before a listener is set still update keyboardShown but notify no one.
     */
    public void setStateChangeListener(OnSoftKeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

}
