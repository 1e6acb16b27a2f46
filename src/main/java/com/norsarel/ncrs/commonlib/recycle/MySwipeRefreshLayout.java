/*
 * Pull-to-refresh container that stops intercepting a gesture once it is judged horizontal, so a
 * horizontally scrolling child keeps it. Down records the start point and resets the flag. Each
 * move compares the distance travelled against the touch slop. Up or cancel clears the flag, and
 * every other case falls through to the normal refresh interception.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向拖动超过touchSlop时不拦截事件，交给子view处理，只有纵向拖动才触发下拉刷新
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY;
    private float startX;
    // 记录是否正在横向拖拽的标记
    private boolean draggingHorizontally;
    /**
     * Minimum travel in pixels before a move counts as a drag, scaled for the display.
     */
    private final int mTouchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                draggingHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, the rest of it is never intercepted.
                if (draggingHorizontally) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // A move counts as horizontal only when the x travel passes the slop and exceeds
                // the y travel; for example, slop 8 with dx 20 and dy 5 is horizontal.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    draggingHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingHorizontally = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
