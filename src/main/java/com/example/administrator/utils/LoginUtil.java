/*
 * Input checks and a toast helper shared by login and registration screens; each check returns
 * false at the first field whose text is empty after trimming, and true otherwise, including when
 * called with no arguments.
 */
package com.example.administrator.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.view.LoginLineLayout;

/**
 * 登录注册流程的一些通用逻辑
 */

public class LoginUtil {
    /**
     * Trimming makes whitespace-only input count as empty; a null array element throws
     * NullPointerException.
     */
    public static  boolean areEditTextsFilled(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            Editable etText = editTexts[i].getEditableText();
            if ("".equals(etText.toString().trim())) {
                return false;
            }
        }
        return true;
    }

    public static boolean areLayoutsFilled(LoginLineLayout... layoutTexts) {
        for (int i = 0; i < layoutTexts.length; i++) {
            String etText = layoutTexts[i].getText();
            if ("".equals(etText.trim())) {
                return false;
            }
        }
        return true;
    }

    public static void showToast(Context context,String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
