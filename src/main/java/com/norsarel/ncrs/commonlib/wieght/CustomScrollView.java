/*
 * Wraps a NestedScrollView so that, once scrolled to the bottom, dragging further up moves its
 * child up by 40% of the finger travel and springs it back on release. Each layout records the
 * child's normal bounds. Touch dispatch shifts the child away from those bounds during the drag,
 * and release animates it back and restores them. A listener hears about over-scroll and each
 * spring-back, and flings are slowed to half speed.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

    private static final String TAG = "CustomScrollView";
    /**
     * Share of the finger travel applied to the content while pulling.
     */
    private static final float DRAG_FACTOR = 0.4f;
    private static final int ANIMATION_DURATION = 300;

    private View contentView;
    /**
     * Child bounds from the last layout of this view, the place the content returns to after a
     * pull.
     */
    private Rect originalBounds = new Rect();
    private float startY;
    /**
     * Finger travel in pixels since the reference Y, negative when dragging up; it is kept after
     * release so the listener can read it.
     */
    private int pullDistance;
    private boolean atTop;
    private boolean isPulled;
    /**
     * Whether the content was scrolled to its end when the current drag began or was last
     * re-anchored.
     */
    private boolean wasAtBottom;

    private MyScrollListener scrollListener;

    public interface MyScrollListener {
        /**
         * scrollY carries -1 for over-scroll reports and the touch action code on spring-back;
         * pullDistance carries the over-scrolled Y or the last pull distance.
         */
        void onScroll(int scrollY, float pullDistance);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d(TAG, "onFinishInflate");
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity makes a fling travel at half its normal speed.
        super.fling(velocityY / 2);
    }

    @Override
    protected void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        if (scrollListener != null) {
            // Reports the over-scrolled Y as the pull distance, with -1 in the scrollY slot.
            scrollListener.onScroll(-1, scrollY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }

        if (contentView == null) {
            return;
        }
        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before a layout with a child there is nothing to move, so events pass straight through.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records whether the drag starts at the bottom and where, as the base for
                // pullDistance.
                wasAtBottom = isAtBottom();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPulled) {
                    // resetLayout restores the real bounds at once, and the slide plays from the
                    // pulled offset back to them.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop() - originalBounds.top, 0);
                    animation.setDuration(ANIMATION_DURATION);
                    contentView.startAnimation(animation);
                    // Clearing both flags ends the pull, so the content must be at the bottom
                    // again to start another one.
                    wasAtBottom = false;
                    isPulled = false;
                    resetLayout();

                    if (scrollListener != null) {
                        // The action is ACTION_UP or ACTION_CANCEL, and pullDistance is the travel
                        // at the last move.
                        scrollListener.onScroll(ev.getAction(), pullDistance);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop || wasAtBottom) {
                    pullDistance = (int) (ev.getY() - startY);
                    boolean mayBeScroll = true;
                    // From the bottom, only an upward drag (negative distance) counts; downward
                    // drags are left to normal scrolling.
                    if (wasAtBottom && !(pullDistance < 0))
                        mayBeScroll = false;
                    if (pullDistance < 0 && mayBeScroll) {
                        // Example: dragging 100 px up gives a pullDistance of -100 and moves the
                        // content 40 px up from its saved bounds.
                        int movePosition = (int) (DRAG_FACTOR * pullDistance);
                        contentView.layout(originalBounds.left, originalBounds.top + movePosition, originalBounds.right, originalBounds.bottom + movePosition);
                        isPulled = true;
                    }
                } else {
                    // Away from the end, the reference Y follows the finger, so a pull measures
                    // travel only from where the bottom was reached.
                    startY = ev.getY();
                    wasAtBottom = isAtBottom();
                }
        }
        // Every event still reaches the normal scroll handling, whether or not a pull is under
        // way.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs a laid-out child, since contentView stays null until the first layout that has one.
     */
    public void resetLayout() {
        contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
    }

    public void setListener(MyScrollListener listener) {
        this.scrollListener = listener;
    }

    private boolean isAtTop() {
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // True when the visible bottom reaches the content's end, e.g. content 2000 px, view 800
        // px, scrollY 1200. It is also true when the content is shorter than the view.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
