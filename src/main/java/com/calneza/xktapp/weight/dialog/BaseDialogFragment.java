/*
 * Base for dialog fragments that build their own Dialog from a theme and layout supplied by the
 * subclass. onCreateDialog inflates the layout and binds annotated views to the fragment. It then
 * sizes the window to wrap content on a transparent background at the subclass gravity, and only
 * after that calls initViews, so subclasses see bound views and can override the window settings.
 * The fragment registers itself as the dialog's dismiss listener and forwards each dismissal to an
 * optional external listener, and onDestroyView releases the view bindings.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norsarel.ncrs.commonlib.wieght.OnClickListner;
import com.calneza.xktapp.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected boolean canceledOnTouchOutside;
    protected View rootView;
    public OnClickListner clickListener;
    protected Dialog dialog;
    private Unbinder unbinder;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public Dialog getDialog() {
        // Returns the Dialog stored by onCreateDialog, so it is null before that method runs.
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getContext(), getThemeResId());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        // Binding must come before initViews, which reads the bound fields; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        window.setAttributes(params);
        initViews();
        // The fragment itself is the listener, which routes each dismissal through onDismiss
        // below.
        dialog.setOnDismissListener(this);
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        // Every subclass is shown under the same fixed tag "dialog".
        show(manager, "dialog");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setClickListener(OnClickListner clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置Dialog显示位置
     * 默认居中显示
     *
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置Dialog主题
     *
     */
    protected abstract int getThemeResId();

    /**
     * 设置Dialog的布局
     *
     */
    protected abstract int getLayoutResId();


    /**
     * 初始化数据
     */
    protected abstract void initViews();

    /**
     * Style resource constants that subclasses can return from getThemeResId.
     */
    public interface Theme {
        /**
         * 公共
         */
        int COMM_DIALOG_STYLE = R.style.Comm_dialog_style;

        int SELECT_DIALOG_STYLE = R.style.Select_dialog;
        int SELECT_DIALOG_ANIMATION_STYLE = R.style.Select_dialog_windowAnimationStyle;


    }


}
