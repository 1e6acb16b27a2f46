/*
 * Stand-in for the CC live SDK, which no registry serves: a plain local replacement so that the
 * app's live code runs. It is not the SDK.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The document area: a plain view here.
 */
public class DocView extends View {
    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
