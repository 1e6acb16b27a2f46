/*
 * Shows a caller-supplied view in a fixed 600x400 overlay window above other apps and lets the
 * user drag it with one finger. The constructor adds two windows through the application's
 * WindowManager: a 1x1 placeholder and an outer LinearLayout that wraps the content view. Touches
 * on the content view go to onTouchEvent, which turns raw screen deltas into updatePosition calls
 * that clamp the window inside the display. dismiss removes the content window and quit removes
 * the placeholder, so both are needed to remove every window.
 */
package com.example.administrator.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class LiveFloatingView {

    /* 状态栏高度 */
    private static final int STATUS_BAR_HEIGHT = 50;
    /**
     * Fixed pixel size, used for the window params, both layouts and the clamping in
     * updatePosition.
     */
    private static final int WINDOW_WIDTH = 600;
    private static final int WINDOW_HEIGHT = 400;
    // Window管理器
    private WindowManager windowManager = null;
    // 改变窗口位置参数
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Raw screen coordinates from the previous event; each move applies only the delta since then.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Set once a move reports more than one pointer and cleared only by a single-pointer
     * ACTION_DOWN, so a multi-finger gesture never moves the window.
     */
    private boolean isMultiTouch = false;

    private LinearLayout outerLayout;

    private LinearLayout placeholderLayout;

    private Context mContext;

    private Display display;

    private ViewGroup contentView;

    public LiveFloatingView(Context context, ViewGroup contentView) {
        this.mContext = context;
        this.contentView = contentView;
        initWindow();
    }

    private void initWindow() {

        windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for overlays shown over other apps.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so keys go to the app below; not touch modal, so touches outside the
        // window pass through; no layout limits, which allows a negative y.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WINDOW_WIDTH;
        layoutParams.height = WINDOW_HEIGHT;
        layoutParams.x = 0;
        // Starts at the top-left corner, at the same upper limit that updatePosition clamps to.
        layoutParams.y = -STATUS_BAR_HEIGHT;

        display = windowManager.getDefaultDisplay();

        placeholderLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(1, 1);
        placeholderLayout.setLayoutParams(placeholderParams);
        // The placeholder reuses the overlay's type, flags and format but is only 1x1.
        windowManager.addView(placeholderLayout, new WindowManager.LayoutParams(1, 1, layoutParams.type, layoutParams.flags, layoutParams.format));


        ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(WINDOW_WIDTH, WINDOW_HEIGHT);
        contentView.setLayoutParams(childParams);
        //外层Layout
        outerLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(WINDOW_WIDTH, WINDOW_HEIGHT);
        outerLayout.setLayoutParams(outerParams);
        outerLayout.addView(contentView);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                onTouchEvent(event);
                // Returning true consumes every event, so the content view's own touch handling
                // does not run.
                return true;
            }
        });

        windowManager.addView(outerLayout, layoutParams);
    }

    private boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    isMultiTouch = false;
                }
                if (!isMultiTouch) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    isMultiTouch = true;
                }
                if (!isMultiTouch) {
                    // Example: lastRawX 100 and raw x 130.7 give diffX 30, since the int cast
                    // drops the fraction.
                    int diffX = (int) (event.getRawX() - lastRawX);
                    lastRawX = event.getRawX();
                    int diffY = (int) (event.getRawY() - lastRawY);
                    lastRawY = event.getRawY();
                    updatePosition(diffX, diffY);
                }
                break;
        }
        return true;
    }

    private void updatePosition(int diffX, int diffY) {
        int newX = layoutParams.x + diffX;
        int newY = layoutParams.y + diffY;

        // Example on a 1080-wide display: newX 500 fails the right-edge check (500 + 600 > 1080)
        // and becomes 480. The right-edge check runs after the left one, so it takes effect last.
        if (newX < 0) {
            newX = 0;
        }
        if (newY + STATUS_BAR_HEIGHT < 0) {
            newY = -STATUS_BAR_HEIGHT;
        }
        if (newX + WINDOW_WIDTH > display.getWidth()) {
            newX = display.getWidth() - WINDOW_WIDTH;
        }
        // Example on a 1920-high display: the largest allowed y is 1920 - 50 - 400 = 1470.
        if (newY + WINDOW_HEIGHT > display.getHeight() - STATUS_BAR_HEIGHT) {
            newY = display.getHeight() - STATUS_BAR_HEIGHT - WINDOW_HEIGHT;
        }
        layoutParams.x = newX;
        layoutParams.y = newY;
        windowManager.updateViewLayout(outerLayout, layoutParams);
    }

    /**
     * 隐藏View
     */
    public void dismiss() {
        // Swaps the drag listener for one that consumes nothing before the view is detached.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Detaching first leaves the content view with no parent once the outer window is gone.
        outerLayout.removeView(contentView);
        windowManager.removeView(outerLayout);
    }


    public void quit() {
        windowManager.removeView(placeholderLayout);
    }
}
