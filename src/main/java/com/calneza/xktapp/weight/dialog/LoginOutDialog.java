/*
 * Activity acting as a logout dialog. onCreate binds the views with ButterKnife and copies the
 * title, content and time extras into them. onClick posts OutLoginEvent(2) on RxBus, starts
 * LoginActivity only for the goin button, and finishes.
 */
package com.calneza.xktapp.weight.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.login.LoginActivity;
import com.norsarel.ncrs.commonlib.wieght.event.OutLoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Forced logout notice, shown over any screen. Either button ends the session here; goin also
 * opens the login screen.
 */
public class LoginOutDialog extends Activity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        ButterKnife.bind(this);
        // Outside touches are ignored, so the screen closes through onClick or the back key.
        setFinishOnTouchOutside(false);
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_content.setText(getIntent().getStringExtra("content"));
        tv_time.setText(getIntent().getStringExtra("time"));
    }

    void onClick(View v) {
        // Posted before finish whichever button was pressed, so listeners run their logout
        // handling in both cases.
        RxBus.getInstance().post(new OutLoginEvent(2));
        if (v.getId() == R.id.goin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
