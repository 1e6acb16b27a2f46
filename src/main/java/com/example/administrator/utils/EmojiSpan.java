/*
 * An ImageSpan that centers its drawable vertically on the text line, with an extra upward shift
 * chosen by the caller. getSize reshapes the line's font metrics around the drawable's height, and
 * draw centers the drawable between the line's top and bottom before applying that shift.
 */
package com.example.administrator.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmojiSpan extends ImageSpan {

    //偏移量
    private int baselineOffset;

    /**
     * baseline is subtracted from the vertical draw offset, so positive values move the image up;
     * the resource constructor leaves it 0.
     */
    public EmojiSpan(Drawable d,int baseline) {
        super(d);
        this.baselineOffset = baseline;
    }

    public EmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: font height 40 and drawable height 48 give centerY 10, half 24, top 14,
            // bottom 34, so ascent/top become -34 and descent/bottom 14, a 48-pixel line that fits
            // the drawable exactly.
            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            int top = halfDrHeight - centerY;
            int bottom = halfDrHeight + centerY;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The span's width is the drawable's right edge, which matches its width only when its
        // bounds start at x 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Example: line top 0, bottom 60 and a drawable bottom of 48 give transY 6, leaving 6
        // pixels above and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY - baselineOffset);
        b.draw(canvas);
        canvas.restore();
    }
}
