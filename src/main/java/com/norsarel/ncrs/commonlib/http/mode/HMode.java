/*
 * Implements the home Mode by forwarding each call to the HomeApi proxy obtained from ApiFactory
 * and attaching the same two schedulers. The request is subscribed on the RxJava io scheduler. Its
 * result, or its error, is observed on the Android main thread, so subscribers can update views
 * directly. Nothing is sent when a method returns: the Retrofit Observable starts its request on
 * subscription, and each new subscription sends it again. Arguments pass through unchanged, and no
 * state is kept between calls.
 */
package com.norsarel.ncrs.commonlib.http.mode;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.bean.ClassListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.IntroduceMall;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.bean.TeachListBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiFactory;
import com.norsarel.ncrs.commonlib.http.ApiResult;
import com.norsarel.ncrs.commonlib.http.api.HomeApi;
import com.norsarel.ncrs.commonlib.http.contract.HContract;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields, so one instance can serve several presenters; the proxy is fetched through
 * ApiFactory.getInstance() on every call.
 */
public class HMode implements HContract.Mode {


    @Override
    public Observable<ApiResult<JsonElement>> getMsgCode(String phone) {
        // subscribeOn names the io scheduler for the request, and observeOn moves every emission,
        // errors included, to the main thread. The same two-step chain ends every method in this
        // class.
        return ApiFactory.getInstance().getApi(HomeApi.class).getMsgCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<ApiResult<JsonElement>> getMessageList(int userId,int pageSize,int pageNum) {
        // pageSize then pageNum keeps the same order from the Mode signature through to HomeApi.
        return ApiFactory.getInstance().getApi(HomeApi.class).getMsgList(userId,pageSize,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<ApiResult<User>> login(String phone, String psw,String cid) {
        // The Mode parameters phone, psw and cid become the tel, password and clientid form
        // fields.
        return ApiFactory.getInstance().getApi(HomeApi.class).login(phone,psw, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<ApiResult<HomeBean>> getIndexInfo(String grade) {
        return ApiFactory.getInstance().getApi(HomeApi.class).getIndexInfo(grade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> register(String phone, String code, String pwd) {
        // register and resetPassword pass the same three values; only the HomeApi method, and
        // therefore the action, differs.
        return ApiFactory.getInstance().getApi(HomeApi.class).register(phone,code,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> resetPassword(String phone, String code, String pwd) {
        return ApiFactory.getInstance().getApi(HomeApi.class).resetPassword(phone,code,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    @Override
    public Observable<ApiResult<User>> getUserInfo() {

        // No arguments are forwarded; the request is built from the HomeApi annotations alone.
        return ApiFactory.getInstance().getApi(HomeApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<TeachListBean>> getAnswerTeach() {

        return ApiFactory.getInstance().getApi(HomeApi.class).getAnswerTeach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    @Override
    public Observable<ApiResult<ClassListBeanClaz>> getClassList(String grade, int pageNo, int pageSize) {
        // grade, pageNo and pageSize line up position by position with HomeApi.getClassList.
        return ApiFactory.getInstance().getApi(HomeApi.class).getClassList(grade,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    @Override
    public Observable<ApiResult<JsonElement>> updateUserinfo(int type, String value) {
        return ApiFactory.getInstance().getApi(HomeApi.class).updateUserinfo(type,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<CourseListBeanClaz>> getClassPage(int state, int pageNum, int pageSize) {

        // Forwards state, pageNum and pageSize in that order; this endpoint uses the field
        // pageNum, not the pageNo of getClassList.
        return ApiFactory.getInstance().getApi(HomeApi.class).getClassPage(state, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> joinSale(String goodsid, int type, int buyNum) {
        return ApiFactory.getInstance().getApi(HomeApi.class).joinSale(goodsid,type,buyNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> uploadAnswer(int type,String teacher_id,String content,String img,String url) {
        // All five values pass through untouched; the int type becomes the filetype form field.
        return ApiFactory.getInstance().getApi(HomeApi.class).uploadAnswer(type,teacher_id,content,img,url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    @Override
    public Observable<ApiResult<SplashBean>> getlaunchPicture(int location) {
        return ApiFactory.getInstance().getApi(HomeApi.class).getlaunchPicture(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<TodayLiveBeanClaz>> getTodayList(int classroomUnitId, int pageNo, int pageSize) {

        // classroomUnitId becomes the classroomunitid field, and pageNo and pageSize keep their
        // order.
        return ApiFactory.getInstance().getApi(HomeApi.class).getTodayList(classroomUnitId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> upload(MultipartBody.Part part) {

        // The part is sent as given, so its form name and file body are fixed by whoever built it.
        return ApiFactory.getInstance().getApi(HomeApi.class).upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<JsonElement>> uploadData(MultipartBody.Part part) {

        // Handled the same way as upload, but posts to the upload action instead of updateAvatar.
        return ApiFactory.getInstance().getApi(HomeApi.class).uploadData(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<IntroduceMall>> introduceMall() {

        // Posts no request fields; the Observable emits one ApiResult holding an IntroduceMall.
        return ApiFactory.getInstance().getApi(HomeApi.class).introduceMall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
