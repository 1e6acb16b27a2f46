/*
 * Contact form dialog with name, title, phone and consultation fields and an optional call row. It
 * is configured entirely from the arguments that newInstance stores and initViews reads back.
 * Submitting hands the field texts and the Dialog to a CommitListener supplied by the caller.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.AppUtil;

public class KefuDialog extends BaseDialogFragment {


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_zixun)
    EditText et_zixun;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.ll_zixun)
    LinearLayout ll_zixun;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;


    private String title;
    private String phone;
    CommitListener commitListener;
    private boolean isShow;


    /**
     * initViews reads these keys back, so the key strings here and there must stay identical.
     */
    public static KefuDialog newInstance(String title, String phone, boolean canceledOnTouchOutside, boolean isShow) {
        KefuDialog dialog = new KefuDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("phone", phone);
        args.putBoolean("canCanceable", canceledOnTouchOutside);
        args.putBoolean("isShow", isShow);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    protected void initViews() {
        // This runs after the base class set a wrap-content width, so it widens the window to the
        // full screen width while keeping the height wrapped.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        phone = arguments.getString("phone");
        canceledOnTouchOutside = arguments.getBoolean("canCanceable");
        isShow = arguments.getBoolean("isShow");
        // The base class made the dialog cancelable on outside touch; this applies the caller's
        // choice instead.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        if (isShow) {
            ll_call.setVisibility(View.VISIBLE);
        } else {
            ll_call.setVisibility(View.GONE);
        }
        // A given title is shown but cannot be edited by touch, and an empty or null title hides
        // the title row entirely.
        if (!TextUtils.isEmpty(title)) {
            et_title.setText(title);
            et_title.setFocusableInTouchMode(false);
            ll_title.setVisibility(View.VISIBLE);
        } else {
            ll_title.setVisibility(View.GONE);
        }
        // A preset phone is filled in and made unfocusable; without one the field stays empty and
        // editable.
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
            et_phone.setFocusable(false);
        }
    }


    @OnClick({R.id.iv_close, R.id.ll_call, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_call:
                // Opens the customer call dialog through AppUtil, then closes this one.
                AppUtil.showCustomerCallDialog(getFragmentManager(),getActivity());
                dismiss();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }


    private void commit() {
        // Submission is skipped without feedback when no listener is set or the phone field is
        // empty; name, title and consultation may be blank. commit does not dismiss the dialog,
        // and the listener receives it instead.
        if (commitListener == null) {
            return;
        }
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            return;
        }
        commitListener.onCommit(et_name.getText().toString(), et_title.getText().toString(), et_phone.getText().toString(), et_zixun.getText().toString(), dialog);
    }


    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_kefu;
    }


    public interface CommitListener {
        void onCommit(String name, String title, String phone, String consultation, Dialog dialog);
    }

}
