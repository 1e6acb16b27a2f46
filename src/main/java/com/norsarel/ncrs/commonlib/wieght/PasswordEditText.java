/*
 * Sets the password input type once in the constructor, so characters are masked as they are
 * typed. A later setInputType call replaces it.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Labelled field whose text is hidden as a password.
 */
public class PasswordEditText extends LabelEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
