/*
 * Builds one EditText in code, copies android:hint from the layout's XML attributes onto it, and
 * makes it fill the row's width. getText reads the field's current text as a String.
 */
package com.example.administrator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One line of a login form: a field, hinted with the layout's android:hint, whose text getText
 * gives, never null.
 */
public class LoginLineLayout extends LinearLayout {
    private final EditText editText;

    public LoginLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Only android:hint is read from the attributes, at index 0. recycle hands the TypedArray
        // back after that one read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }
}
