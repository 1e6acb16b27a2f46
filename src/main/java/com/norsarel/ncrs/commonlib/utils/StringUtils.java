/*
 * Text helpers: null-or-empty and phone-number checks, plus ways of putting drawables beside or
 * inside a TextView's text.
 */
package com.norsarel.ncrs.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Text checks and text-with-icon helpers.
 */
public class StringUtils {
    /**
     * The whole string must be a 1 followed by exactly ten more digits, so a leading plus sign, a
     * space or a twelfth digit fails the match.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /**
     * Shows icon (bounds already set) in front of text, inside the text itself.
     */
    public static void setTextWithDrawable(String text, Drawable icon, TextView tv) {
        // Two spaces come before the text. The span over index 0..1 replaces the first one with
        // the icon, and the second keeps the icon apart from the words. Null text leaves only the
        // icon and a space.
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * Shows left (bounds already set) as the view's left compound drawable.
     */
    public static void setLeftDrawableText(String text, Drawable left, TextView tv) {
        tv.setText(text);
        // left is passed as it is, so its bounds must already be set.
        tv.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Shows left (bounds already set) and right (sized here) beside text.
     */
    public static void setTextDrawables(String text, Drawable left, Drawable right, TextView tv) {
        tv.setText(text);
        if (right != null) {
            // Only right is sized here, to its intrinsic width and height.
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(left, null, right, null);
    }

    /**
     * A size in sp for TextView.setTextSize, which takes sp already.
     */
    public static float toTextSize(Context context, int sp) {
        // Returns sp unchanged; context is not read.
        return sp;
    }
}
