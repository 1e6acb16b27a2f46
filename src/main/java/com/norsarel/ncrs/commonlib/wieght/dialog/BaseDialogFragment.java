/*
 * Abstract base for this package's dialogs that builds its own Dialog instead of the one
 * DialogFragment would make. Subclasses supply the theme, the layout and an optional gravity.
 * onCreateDialog inflates and binds the layout, sizes the window and then calls setupDialog so the
 * subclass can fill in its views. onActivityCreated then routes the dialog's cancel and dismiss
 * back to the fragment and restores saved dialog state. The dialog and rootView fields are shared
 * with subclasses and are set only once onCreateDialog has run.
 */
package com.norsarel.ncrs.commonlib.wieght.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.wieght.OnClickListner;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Bundle key read in onActivityCreated to restore the dialog's own saved state.
     */
    private static final String SAVED_DIALOG_STATE_TAG = "android:savedDialogState";
    /**
     * Assigned in onCreateDialog; getDialog returns this field, so it is null before then.
     */
    protected Dialog dialog;
    public OnClickListner clickListener;
    /**
     * Root of the inflated layout, bound by ButterKnife and set as the dialog's content;
     * subclasses read their views from it in setupDialog.
     */
    protected View rootView;

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before the Dialog exists, so overrides must not touch dialog or rootView.
        prepareDialog();
        dialog = new Dialog(getContext(), getThemeResId());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Inflated without a parent, so the window size is set explicitly below rather than taken
        // from the layout root's parameters.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height, and a transparent window background so only the layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = getGravity();
        window.setAttributes(attr);

        // Called last, once views are bound and the window is configured.
        setupDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Cancel and dismiss report to this fragment, so a back press or an outside touch also
        // removes it. showsDialog is switched off so the superclass call does not put its own
        // content view on the dialog.
        dialog.setOnShowListener(null);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        if (getShowsDialog()) {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);

        // showsDialog is off during the super call, so the content view is set on the dialog here
        setShowsDialog(true);

        // The fragment's own view, if any, becomes the dialog's content, so it must not already
        // sit in a container.
        View view = getView();
        if (view != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            dialog.setContentView(view);
        }
        if (getActivity() != null) {
            dialog.setOwnerActivity(getActivity());
        }

        // Only on recreation: hands the dialog back the state it saved under the key above.
        if (savedInstanceState != null) {
            Bundle dialogState =
                    savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG);
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState);
            }
        }
    }

    /**
     * Every subclass is shown under the same fixed tag "dialog", so a tag lookup cannot tell two
     * shown dialogs apart.
     */
    public void showDialog(FragmentManager fm) {
        show(fm, "dialog");
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setClickListener(OnClickListner clickListener) {
        this.clickListener = clickListener;
    }

    protected abstract int getThemeResId();

    protected abstract int getLayoutResId();

    protected abstract void setupDialog();

    /**
     * Centered by default; ShareDialog overrides this with bottom gravity.
     */
    protected int getGravity() {
        return (Gravity.CENTER);
    }

    public void prepareDialog() {

    }

    public interface Theme {
        int commDialogStyle = R.style.Comm_dialog_style;
        int selectDialogStyle = R.style.Select_dialog;
        int selectDialogWindowAnimationStyle = R.style.Select_dialog_windowAnimationStyle;
    }
}
