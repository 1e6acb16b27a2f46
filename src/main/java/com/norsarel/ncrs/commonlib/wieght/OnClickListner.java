/*
 * A single method serves all of a dialog's buttons, and implementations branch on type.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.view.View;

/**
 * Button listener of the dialogs: type tells which button.
 */
public interface OnClickListner {
    void onClick(int type, View v);
}
