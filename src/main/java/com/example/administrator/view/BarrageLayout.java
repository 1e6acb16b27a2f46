/*
 * For each message, adds a white, shadowed TextView at a random height in the top two thirds of
 * the layout. It slides the text from the right edge to one layout width left of the start over
 * six seconds, then removes it. Hiding the layout drops every message still in flight.
 */
package com.example.administrator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Layer over the video where chat messages fly across, right to left.
 */
public class BarrageLayout extends FrameLayout {
    private static final long FLIGHT_MS = 6000;
    private final Random random = new Random();

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBarrage(CharSequence text) {
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With a height of 900 the margin falls in 0 to 599. Before the first layout the height is
        // 0, so the text sits at the top. max(1, …) keeps nextInt's bound positive when the height
        // is 1, where 1 * 2 / 3 is 0.
        params.topMargin = getHeight() > 0 ? random.nextInt(Math.max(1, getHeight() * 2 / 3)) : 0;
        addView(item, params);
        item.setTranslationX(getWidth());
        // Translation runs from +width to -width, so the text starts just off the right edge and
        // leaves past the left edge if it is no wider than the layout. The end action removes the
        // view so finished items don't build up.
        item.animate().translationX(-getWidth()).setDuration(FLIGHT_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(item);
            }
        }).start();
    }

    public void clear() {
        removeAllViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE drop the current items, so they don't reappear mid-flight.
        if (visibility != View.VISIBLE) {
            clear();
        }
    }
}
