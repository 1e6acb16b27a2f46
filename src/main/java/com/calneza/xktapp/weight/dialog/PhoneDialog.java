/*
 * Collects a phone number and an SMS code and asks the server to send the code. It then runs a
 * 60-second resend countdown on the get-code button. On submit it asks the server to check the
 * pair before handing the dialog to the listener and closing. Clicks arrive through onClick from
 * the ButterKnife binding. requestCode raises codeSent, which submit requires and a failed send
 * clears. Network replies and countdown ticks come back on the main thread and return early once
 * the fragment is detached. onDestroy stops the countdown and restores its start value.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.utils.LogUtil;
import com.norsarel.ncrs.commonlib.utils.StringUtils;
import com.calneza.xktapp.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhoneDialog extends BaseDialogFragment {

    public PhoneDialog() {

    }

    public static PhoneDialog getInstance() {
        return new PhoneDialog();
    }


    @Override
    protected int getThemeResId() {
        return R.style.Comm_dialog_style;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_phone;
    }

    CommitListener commitListener;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    @Override
    protected void initViews() {
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.iv_close, R.id.tv_commit, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_getcode:
                requestCode();
                break;
            case R.id.tv_commit:
                submit();
                break;
            default:
                break;
        }
    }

    private String phoneNumber;
    /**
     * This flag is raised as soon as a send starts and is lowered only by a failed send. So submit
     * accepts a code while the request is still in flight.
     */
    private boolean codeSent;

    private void requestCode() {
        phoneNumber = et_phone.getText().toString();
        // An invalid number stops here with a toast, leaving codeSent and the network untouched.
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            Toast.makeText(getActivity(), getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        codeSent = true;
        sendCodeRequest(phoneNumber);

    }

    private void sendCodeRequest(String phoneNumber) {
        ApiFactory.getInstance().getApi(HomeApi.class).getMsgCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // getString and getActivity need an attached fragment, so replies that
                        // arrive after the dialog is gone are ignored.
                        if (!isAdded()) return;
                        Toast.makeText(getActivity(), getString(R.string.msg_code_sucess), Toast.LENGTH_SHORT).show();
                        // The countdown starts only after the server accepts the send, so a failed
                        // send leaves the button clickable.
                        startCountdown();
                    }

                    @Override
                    public void onError(String msg) {
                        if (!isAdded()) return;
                        codeSent = false;
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submit() {

        final String phone = et_phone.getText().toString();
        String code = et_phone_code.getText().toString();
        // The checks run in order: number format, code requested, code entered. The first one that
        // fails shows its toast and stops, and the server is asked only when all three pass.
        if (!StringUtils.isPhoneNumber(phone)) {
            Toast.makeText(getActivity(), getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!codeSent) {
            Toast.makeText(getActivity(), getString(R.string.msg_code), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), getString(R.string.code_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        checkLiveCode(phone, code);
    }

    private void checkLiveCode(String phone, String code) {
        ApiFactory.getInstance().getApi(HomeApi.class).liveCheck(phone, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        if (!isAdded()) return;
                        // The listener receives the base class's dialog field, not this fragment.
                        // dismiss follows whether or not a listener is set.
                        if (commitListener != null)
                            commitListener.onCommit(dialog);
                        dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        if (!isAdded()) return;
                        // After a failed check the dialog stays open with the server's message so
                        // the user can retry.
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private Subscription countdownSubscription = null;
    /**
     * This is the value shown on the next tick. It is reset to 60 both when a countdown ends and
     * in onDestroy, so the next run starts full.
     */
    private int countdownSeconds = 60;

    private void startCountdown() {
        // Cancelling an earlier countdown keeps two timers from decrementing the same counter.
        if (countdownSubscription != null)
            countdownSubscription.unsubscribe();
        // interval emits at once and then every second. Ticks 0 to 59 show 60 down to 1, and tick
        // 60 finds the counter at 0, about a minute after the send succeeded.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long num) {
                        if (countdownSeconds < 1) {
                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                                countdownSeconds = 60;
                                setButtonEnabled(tv_getcode, true);
                                tv_getcode.setText(getString(R.string.get_verification));
                                LogUtil.log("doCountdown" + countdownSeconds);
                            }
                            return;
                        }
                        // The post-decrement displays the current value and then lowers it: 60 is
                        // shown and 59 is kept for the next tick.
                        tv_getcode.setText(String.format(getString(R.string.msg_code_wait), countdownSeconds--));
                        setButtonEnabled(tv_getcode, false);
                    }
                });
    }

    private void setButtonEnabled(TextView tv, boolean flag) {
        tv.setEnabled(flag);
        tv.setClickable(flag);
        // The disabled state is shown by halving the opacity as well as by blocking clicks.
        tv.setAlpha(flag ? 1.0f : 0.5f);
    }


    public interface CommitListener {

        public void onCommit(Dialog dialog);
    }


    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownSeconds=60;
        // Unsubscribing here stops ticks from touching tv_getcode after the fragment is destroyed.
        if (countdownSubscription!=null)
         countdownSubscription.unsubscribe();
    }
}
