/*
 * Horizontal progress dialog with a maximum of 100, so callers pass the percentage straight to
 * setProgress; the title comes from the caller.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress of the update download, in percent.
 */
public class DownloadDialog extends ProgressDialog {

    public DownloadDialog(Context context, String title) {
        super(context);
        setTitle(title);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }
}
