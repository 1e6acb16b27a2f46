/*
 * Shows a full-width prompt. Its title, message and two button labels go into the arguments bundle
 * in newInstance and are read back in initViews, so a re-created fragment shows the same text.
 * Pressing goin notifies the inherited clickListener with code 0, and either button then dismisses
 * the dialog.
 */
package com.calneza.xktapp.weight.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calneza.xktapp.R;

public class TipDialog extends BaseDialogFragment {

    private String title;
    private String content;
    private String goinText, cancelText;

    /**
     * The keys written here must match those read in initViews. The boolean is stored under
     * canCanceable and decides whether outside touches close the dialog.
     */
    public static TipDialog newInstance(String title, String content, String goinStr, String cancelStr,
            boolean canceledOnTouchOutside) {
        TipDialog tipDialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("goinStr", goinStr);
        bundle.putString("cancelStr", cancelStr);
        bundle.putBoolean("canCanceable", canceledOnTouchOutside);
        tipDialog.setArguments(bundle);
        return tipDialog;
    }

    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_version;
    }

    @BindView(R.id.signTip)
    TextView signTip;
    @BindView(R.id.msgTitle)
    TextView msgTitle;
    @BindView(R.id.goin)
    TextView posBtn;
    @BindView(R.id.cancel)
    TextView negBtn;

    @Override
    protected void initViews() {
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
        goinText = bundle.getString("goinStr");
        cancelText = bundle.getString("cancelStr");
        // canceledOnTouchOutside is an inherited field. It is overwritten from the arguments and
        // then applied to the dialog.
        canceledOnTouchOutside = bundle.getBoolean("canCanceable");
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null or empty title hides the title view. An empty message leaves signTip with
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(title))
            msgTitle.setText(title);
        else
            msgTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(content)) {
            signTip.setText(content);
            signTip.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(goinText)) {
            // A goin label of "0" hides the positive button.
            if ("0".equals(goinText)) posBtn.setVisibility(View.GONE);
            posBtn.setText(goinText);
        }

        if (!TextUtils.isEmpty(cancelText))
            negBtn.setText(cancelText);

        // A null cancelText is mapped to an empty string, because switching on a null String
        // throws. Only the one listed label makes the negative button bold.
        switch (cancelText == null ? "" : cancelText) {
            case "马上升级":
                negBtn.getPaint().setFakeBoldText(true);
                break;
        }

    }

    @OnClick({R.id.goin, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goin:
                if (clickListener != null)
                    clickListener.onClick(0, view);
                break;
            // Cancel only reaches the shared dismiss below.
            case R.id.cancel:
                break;
        }
        dismiss();
    }
}
