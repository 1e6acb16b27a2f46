package com.example.administrator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer over the video where chat messages fly across.
 */
public class BarrageLayout extends FrameLayout {

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
