/*
 * Shows the cached user's profile and a menu of actions. onStart fills the views from UserManager
 * each time the fragment starts. init asks the presenter for fresh data, but only when a user is
 * cached. The answer arrives in onNetSucess, which caches the user, saves the grade that
 * MallFragment reads and refills the views. Clicks reach onClick through the binding class, and
 * onClick opens web pages or dialogs by view id.
 */
package com.calneza.xktapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsarel.ncrs.commonlib.base.BaseFragmentMvp;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.contract.HContract;
import com.norsarel.ncrs.commonlib.http.mode.HMode;
import com.norsarel.ncrs.commonlib.http.presenter.HPresenter;
import com.norsarel.ncrs.commonlib.manager.UserManager;
import com.norsarel.ncrs.commonlib.utils.SpUtil;
import com.norsarel.ncrs.commonlib.wieght.OnClickListner;
import com.calneza.xktapp.R;
import com.calneza.xktapp.activity.WebActivity;
import com.calneza.xktapp.application.Env;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.PicUtils;
import com.calneza.xktapp.weight.AvatarImageView;

public class MyFragment extends BaseFragmentMvp<HPresenter, HMode> implements HContract.View {
    @BindView(R.id.iv_head)
    AvatarImageView iv_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lt_phone)
    TextView lt_phone;
    @BindView(R.id.lt_grade)
    TextView lt_grade;

    @Override
    public void onNetSucess(Object o) {
        showUserInfo((User) o);
    }

    @Override
    public void init() {
        fetchUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the views from the cache without a request, so a screen the user returns to shows
        // the last known user at once. Nothing changes when no user is cached.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            tv_title.setText(user.username);
            lt_grade.setText(user.grade);
            lt_phone.setText(user.tel);
            PicUtils.loadImage(getMyActivity(), iv_head, user.headImg);

        }
    }

    private void fetchUserInfo() {
        // Without a cached user no request is made, so showUserInfo is not reached for a
        // logged-out user.
        if (UserManager.getInstance().getUser() != null)
            mPresenter.getUserInfo();

    }

    @Override
    public int getLayoutId() {


        return R.layout.other_fragment_my;
    }


    @OnClick({R.id.iv_head, R.id.lt_about, R.id.lt_kefu, R.id.lt_out, R.id.lt_notice, R.id.lt_pwd, R.id.lt_phone, R.id.lt_grade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                break;
            case R.id.lt_about:
                openWebPage(Env.aboutUrl);
                break;
            case R.id.lt_kefu:
                AppUtil.showFeedbackDialog(getChildFragmentManager(), getMyActivity(), "", true);
                break;
            case R.id.lt_out:
                // Logging out asks for confirmation first. On confirm, the cached user is cleared
                // before AppUtil.clearUserSession runs with the activity.
                AppUtil.showTipDialog(getFragmentManager(), "确认退出登录？", "", "确定", "取消", new OnClickListner() {
                    @Override
                    public void onClick(int type, View v) {
                        UserManager.getInstance().clear();
                        AppUtil.clearUserSession(getActivity());
                    }
                }, true);

                break;
            case R.id.lt_notice:
                openWebPage(Env.myMessageUrl);
                break;
            case R.id.lt_pwd:
                openWebPage(Env.changePwdUrl);

                break;

        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(getMyActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onNetFaild(String err) {
        showToast(err);
        // Both the failure and the success path end the progress bar, so it ends whichever way the
        // request returns.
        handProgressbar(false);
    }

    public void showUserInfo(User user) {
        handProgressbar(false);
        // The user is cached first, and the grade saved under "grade" becomes the grade
        // MallFragment uses on its next load.
        UserManager.getInstance().setUser(user);
        SpUtil.getInstance(getMyActivity()).putString("grade", user.grade);
        PicUtils.loadImage(getMyActivity(), iv_head, user.headImg);
        tv_title.setText(user.username);
        lt_grade.setText(user.grade);
        lt_phone.setText(user.tel);

    }
}
