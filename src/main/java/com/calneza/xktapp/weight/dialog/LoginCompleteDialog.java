/*
 * Shows a full-width dialog with one commit button. Tapping it reports the tap to the listener
 * given through setCommitListener and then closes the dialog. Touches outside the dialog are
 * ignored.
 */
package com.calneza.xktapp.weight.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calneza.xktapp.R;

public class LoginCompleteDialog extends BaseDialogFragment {
    CommitListener commitListener;
    private TextView tv_commit;


    public interface CommitListener {

        public void onCommit(View view);
    }

    public static LoginCompleteDialog getInstance() {
        return new LoginCompleteDialog();
    }

    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_login_complete;
    }

    @Override
    protected void initViews() {
        // The width fills the screen and the height follows the layout. dialog and rootView come
        // from the base class and are already in place when initViews runs.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_commit = rootView.findViewById(R.id.tv_commit);
        getDialog().setCanceledOnTouchOutside(false);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                // setCommitListener has to be called before the first tap.
                commitListener.onCommit(v);
                dismiss();
            }
        });
    }


    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

}
