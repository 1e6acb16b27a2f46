/*
 * Passes each screen request to the model and reports the reply back to the view. Each method
 * hands its arguments to the matching call on mModel and subscribes an ApiObserver to the result.
 * Every successful result goes to the single onNetSucess callback, whatever its type, and every
 * error message goes to onNetFaild. A view that issues more than one request must therefore tell
 * the replies apart by the object's type. mModel and mView come from HContract.Presenter and are
 * dereferenced directly, so both must be set before any method here is called.
 */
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
 * Holds no state of its own. Each call starts an independent subscription, and nothing here
 * orders, cancels or tracks requests that are already running.
 */
public class HPresenter extends HContract.Presenter {

    @Override
    public void upload(MultipartBody.Part part) {
        // The multipart part is sent as given, and the raw JsonElement reply reaches the view
        // unparsed, so the view reads whatever fields it needs itself.
        mModel.upload(part).subscribe(new ApiObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                mView.onNetSucess(jsonElement);
            }

            @Override
            public void onError(String errorMes) {
                // Only the message string reaches the view, so the failure's cause and the request
                // that failed are not passed on.
                mView.onNetFaild(errorMes);
            }
        });
    }

    @Override
    public void getIndexInfo(String grade) {
        // grade is forwarded unchanged, and the HomeBean reply is handed to the view as received.
        mModel.getIndexInfo(grade).subscribe(new ApiObserver<HomeBean>() {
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
    public void getClassPage(int state, int pageNum, int pageSize) {
        // state, pageNum and pageSize are passed to the model as given. Nothing here checks their
        // range, so zero or negative values reach the request unchanged.
        mModel.getClassPage(state, pageNum, pageSize).subscribe(new ApiObserver<CourseListBeanClaz>() {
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
    public void getTodayList(int classroomUnitId, int pageNo, int pageSize) {
        // classroomUnitId, pageNo and pageSize reach the model unchecked, just as in getClassPage.
        mModel.getTodayList(classroomUnitId, pageNo, pageSize).subscribe(new ApiObserver<TodayLiveBeanClaz>() {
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
    public void login(String tel, String pwd, String clientid) {
        // tel, pwd and clientid are forwarded unchanged. The User reply arrives through the same
        // callback and with the same type as getUserInfo's, so a view that calls both cannot tell
        // the replies apart by type alone.
        mModel.login(tel, pwd, clientid).subscribe(new ApiObserver<User>() {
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
    public void register(String tel, String code, String pwd) {
        // register, upload and updateUserinfo all reply with a JsonElement, so a view that uses
        // more than one of them must remember which request is pending to interpret the result.
        mModel.register(tel, code, pwd).subscribe(new ApiObserver<JsonElement>() {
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
        // Takes no arguments, and the IntroduceMall reply is forwarded unchanged.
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
    public void getlaunchPicture(int location) {
        // location is forwarded unchanged, and the result arrives as a SplashBean through the
        // shared success callback.
        mModel.getlaunchPicture(location).subscribe(new ApiObserver<SplashBean>() {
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
    public void getClassList(String grade, int pageNo, int pageSize) {
        // grade is forwarded unchanged, whether it is null or empty.
        mModel.getClassList(grade,pageNo,pageSize).subscribe(new ApiObserver<ClassListBeanClaz>() {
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
    public void updateUserinfo(int type, String value) {
        // type and value are sent as a pair, and nothing here checks that value suits the given
        // type.
        mModel.updateUserinfo(type,value).subscribe(new ApiObserver<JsonElement>() {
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
