/*
 * A test screen that reuses the splash layout. Tapping its image sends the launch-picture request
 * and shows either the parsed response or the error message in a toast.
 */
package com.calneza.xktapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.norsarel.ncrs.commonlib.base.BaseActivity;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.calneza.xktapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @function 测试页面
 */
public class TestHttpsActivity extends BaseActivity {
    @BindView(R.id.extra_img)
    ImageView splashImg;

    @Override
    protected void setUpContentView() {
        // Reuses the splash layout only to get the extra_img view that acts as the trigger.
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setUpView() {
        splashImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request, so rapid taps give several toasts.
                ApiFactory.getInstance().getApi(HomeApi.class).getlaunchPicture(1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<SplashBean>() {
                            @Override
                            public void onSuccess(SplashBean bean) {
                                // Shows the bean's toString output, so the toast text depends on
                                // how SplashBean formats itself.
                                showToast(bean.toString());
                            }

                            @Override
                            public void onError(String errorMessage) {
                                showToast(errorMessage);
                            }
                        });
            }
        });
    }

    @Override
    protected void setUpData() {
    }
}
