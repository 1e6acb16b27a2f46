package com.norsarel.ncrs.commonlib.http.presenter;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.bean.ClassListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.IntroduceMall;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiObserver;
import com.norsarel.ncrs.commonlib.http.contract.HContract;

import okhttp3.MultipartBody;

/**
 * Every request reports through the same two view callbacks: onNetSucess with the parsed result
 * and onNetFaild with the error message. The view can tell responses apart only by the result's
 * type or by which request it issued.
 */
public class HPresenter extends HContract.Presenter {

    @Override
    public void upload(MultipartBody.Part part) {
        // upload, register and updateUserinfo all deliver a JsonElement to onNetSucess. If more
        // than one is in flight, the type alone does not show which request succeeded.
        mModel.upload(part).subscribe(new ApiObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                mView.onNetSucess(jsonElement);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void getIndexInfo(String order) {
        mModel.getIndexInfo(order).subscribe(new ApiObserver<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                mView.onNetSucess(homeBean);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void getClassPage(int page, int num, int type) {
        // page, num and type are passed to the model as given. Nothing here checks their range, so
        // zero or negative values reach the request unchanged.
        mModel.getClassPage(page, num, type).subscribe(new ApiObserver<CourseListBeanClaz>() {
            @Override
            public void onSuccess(CourseListBeanClaz courseListBeanClaz) {
                mView.onNetSucess(courseListBeanClaz);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void getTodayList(int onPage, int pageSize, int type) {
        mModel.getTodayList(onPage, pageSize, type).subscribe(new ApiObserver<TodayLiveBeanClaz>() {
            @Override
            public void onSuccess(TodayLiveBeanClaz todayLiveBeanClaz) {
                mView.onNetSucess(todayLiveBeanClaz);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void login(String userName, String pwd, String device) {
        // login and getUserInfo both deliver a User to the same callback, so the view receives the
        // same type from either request.
        mModel.login(userName, pwd, device).subscribe(new ApiObserver<User>() {
            @Override
            public void onSuccess(User user) {
                mView.onNetSucess(user);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });

    }

    @Override
    public void register(String userName, String pwd, String smsCode) {
        mModel.register(userName, pwd, smsCode).subscribe(new ApiObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                mView.onNetSucess(jsonElement);

            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo().subscribe(new ApiObserver<User>() {
            @Override
            public void onSuccess(User user) {
                mView.onNetSucess(user);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });

    }

    @Override
    public void introduceMall() {
        mModel.introduceMall().subscribe(new ApiObserver<IntroduceMall>() {
            @Override
            public void onSuccess(IntroduceMall beanClaz) {
                mView.onNetSucess(beanClaz);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });

    }


    @Override
    public void getlaunchPicture(int type) {
        // type is forwarded unchanged, and the result arrives as a SplashBean through the shared
        // success callback.
        mModel.getlaunchPicture(type).subscribe(new ApiObserver<SplashBean>() {
            @Override
            public void onSuccess(SplashBean splashBean) {
                mView.onNetSucess(splashBean);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });

    }

    @Override
    public void getClassList(String keyword, int category_id, int isMarket) {
        // keyword is forwarded unchanged, whether it is null or empty.
        mModel.getClassList(keyword,category_id,isMarket).subscribe(new ApiObserver<ClassListBeanClaz>() {
            @Override
            public void onSuccess(ClassListBeanClaz classListBeanClaz) {
                mView.onNetSucess(classListBeanClaz);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void updateUserinfo(int sex, String sign) {
        mModel.updateUserinfo(sex,sign).subscribe(new ApiObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                mView.onNetSucess(jsonElement);
            }

            @Override
            public void onError(String errorMes) {
                mView.onNetFaild(errorMes);
            }
        });
    }
}
