/*
 * Shows a text-input dialog whose title, subtitle, starting text and button labels travel through
 * the fragment arguments: newInstance writes them, and setupDialog reads them back under the same
 * keys before filling the views. Only one of two fields is shown, a multi-line one when the title
 * matches one fixed string and a single-line one otherwise. Confirm hides the keyboard, dismisses,
 * and hands the visible field's text to the InputListner; cancel only hides the keyboard and
 * dismisses. A clear button follows whether the single-line field holds text.
 */
package com.norsarel.ncrs.commonlib.wieght.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.utils.StringUtils;

public class InputDialog extends BaseDialogFragment implements View.OnClickListener{


    private String title;
    private String subtitle;
    private String initialText;
    private String cancelText;
    private String confirmText;
    /**
     * False unless setupDialog sees the fixed multi-line title; it picks both the visible field
     * and which text confirm returns.
     */
    private boolean isMultiLine;
    TextView msgTitle,subtitleView;
    EditText inputEdit,multiLineEdit;
    TextView confirmButton,cancelButton;
    ImageView clearButton;
    InputListner inputListener;
    /**
     * Fetched on the first hideKeyboard call and reused after that.
     */
    private InputMethodManager manager;

    /**
     * Any argument may be null; setupDialog skips empty values, so the layout's default text stays
     * in place.
     */
    public static InputDialog newInstance(
            String title,
            String subtitle,
            String initialText,
            String cancelText,
            String confirmText) {
        InputDialog dialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("title2",subtitle);
        bundle.putString("editStr",initialText);
        bundle.putString("action1",cancelText);
        bundle.putString("action2",confirmText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getThemeResId() {
        return BaseDialogFragment.Theme.commDialogStyle;
    }

    @Override
    protected int getLayoutResId() {
        return  R.layout.dialog_input;
    }

    @Override
    protected void setupDialog() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Requires arguments set by newInstance; the keys here must match the ones written there,
        // such as the subtitle under "title2".
        Bundle bundle = getArguments();
        this.title = bundle.getString("title");
        this.subtitle = bundle.getString("title2");
        this.initialText = bundle.getString("editStr");
        this.cancelText = bundle.getString("action1");
        this.confirmText = bundle.getString("action2");
        // Must run before any view field below is used.
        initView();

        // Exact match against one fixed title; any other title, or null, keeps the single-line
        // field.
        if("打点记录".equals(title)){
            isMultiLine = true;
        }

        inputEdit.setVisibility(isMultiLine?View.GONE:View.VISIBLE);
        multiLineEdit.setVisibility(isMultiLine?View.VISIBLE:View.GONE);
        // Hidden until there is text; shown again below if starting text was set.
        clearButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title)) {
            msgTitle.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }

        // Starting text goes only into the single-line field.
        if (!TextUtils.isEmpty(initialText)) {
            inputEdit.setText(initialText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // Example: initialText "abc" leaves the field non-empty, so the clear button shows at
        // once.
        if(!StringUtils.isEmpty(inputEdit.getText().toString())){
            clearButton.setVisibility(View.VISIBLE);
        }

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit: deleting the last character hides the clear button, and typing
            // one shows it again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus plus a visible soft-input state opens the keyboard as soon as the dialog shows.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    private void initView() {
        msgTitle = rootView.findViewById(R.id.msgTitle);
        subtitleView = rootView.findViewById(R.id.msgTitle2);
        inputEdit = rootView.findViewById(R.id.et_input);
        multiLineEdit = rootView.findViewById(R.id.et_input2);
        confirmButton = rootView.findViewById(R.id.goin);
        cancelButton = rootView.findViewById(R.id.cancel);
        clearButton = rootView.findViewById(R.id.iv_clean);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Multi-line text that wraps at the field's width instead of scrolling sideways.
        multiLineEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        multiLineEdit.setSingleLine(false);
        multiLineEdit.setHorizontallyScrolling(false);

    }

    @Override
    public void onClick(View v) {
        // The listener is called after dismiss; the EditText views still hold their text, so the
        // value read is what was typed.
        if (v.getId() == R.id.goin){
            hideKeyboard(inputEdit);
            dismiss();
            if (inputListener != null){
                inputListener.onInputConfirmed(this,isMultiLine?multiLineEdit.getText().toString():inputEdit.getText().toString());
            }

        }else if (v.getId() == R.id.cancel){
            hideKeyboard(inputEdit);
            dismiss();
        }else if(v.getId() == R.id.iv_clean){
            // Clears only the single-line field; its watcher then hides the clear button.
            inputEdit.setText("");
        }
    }

    /**
     * Dismisses only while the dialog is showing, so a second call does nothing.
     */
    public void close(){
        if(dialog.isShowing()){
            dismiss();
        }
    }

    public void setInputListener(InputListner inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListner{
        void onInputConfirmed(InputDialog dialog, String string);
    }

    /**
     * Hides the keyboard for the window that holds the given field.
     */
    public void hideKeyboard(EditText ev) {
        if (manager == null){
            manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        manager.hideSoftInputFromWindow(ev.getWindowToken(), 0);
    }
}
