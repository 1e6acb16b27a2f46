/*
 * Converts sp text sizes to pixels using the display's density and the user's font scale: at
 * density 2 and font scale 1.0, 14 sp is 28 px.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Text size conversions.
 */
public class UIUtil {

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A text size given in sp, in pixels.
     */
    public static float toDimension(Context context, int sp) {
        return sp2px(context, sp);
    }
}
