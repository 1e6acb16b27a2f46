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
 * Each method wraps one HomeApi call with the same threading and hands back an Observable ready to
 * subscribe. Nothing is sent until a subscriber attaches, and each new subscription sends the
 * request again.
 */
public class HMode implements HContract.Mode {


    @Override
    public Observable<ApiResult<JsonElement>> getMsgCode(String phone) {
        // subscribeOn(io) runs the HTTP call on the IO pool, because Android throws
        // NetworkOnMainThreadException for network use on the main thread. observeOn(mainThread)
        // then delivers results on the main thread, where views may be touched. observeOn has to
        // stay last so that it applies to the subscriber.
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getMsgCode(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
    @Override
    public Observable<ApiResult<JsonElement>> getMessageList(int grade,int pageSize,int pageNum) {
        // pageSize comes before pageNum both here and in HomeApi. Both are ints, so a swap
        // compiles and would ask for page 20 of size 1 instead of page 1 of size 20.
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getMsgList(grade,pageSize,pageNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
    @Override
    public Observable<ApiResult<User>> login(String phone, String psw,String cid) {
        Observable<ApiResult<User>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).login(phone,psw, cid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }


    @Override
    public Observable<ApiResult<HomeBean>> getIndexInfo(String grade) {
        Observable<ApiResult<HomeBean>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getIndexInfo(grade)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> register(String phone, String code, String pwd) {
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).register(phone,code,pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> resetPassword(String phone, String code, String pwd) {
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).resetPassword(phone,code,pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }



    @Override
    public Observable<ApiResult<User>> getUserInfo() {

        Observable<ApiResult<User>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getUserInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<TeachListBean>> getAnswerTeach() {

        Observable<ApiResult<TeachListBean>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getAnswerTeach()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }



    @Override
    public Observable<ApiResult<ClassListBeanClaz>> getClassList(String grade, int pageNo, int pageSize) {
        Observable<ApiResult<ClassListBeanClaz>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getClassList(grade,pageNo,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }



    @Override
    public Observable<ApiResult<JsonElement>> updateUserinfo(int type, String value) {
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).updateUserinfo(type,value)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<CourseListBeanClaz>> getClassPage(int state, int pageNum, int pageSize) {

        // state, pageNum and pageSize keep HomeApi's order. All three are ints, so the compiler
        // cannot catch a swap.
        Observable<ApiResult<CourseListBeanClaz>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getClassPage(state, pageNum, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> joinSale(String goodsid, int type, int buyNum) {
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).joinSale(goodsid,type,buyNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> uploadAnswer(int type,String teacher_id,String content,String img,String url) {
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).uploadAnswer(type,teacher_id,content,img,url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }



    @Override
    public Observable<ApiResult<SplashBean>> getlaunchPicture(int location) {
        Observable<ApiResult<SplashBean>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getlaunchPicture(location)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<TodayLiveBeanClaz>> getTodayList(int classroomUnitId, int pageNo, int pageSize) {

        // classroomUnitId is posted as classroomunitid, and pageNo and pageSize go through in that
        // order.
        Observable<ApiResult<TodayLiveBeanClaz>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).getTodayList(classroomUnitId, pageNo, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> upload(MultipartBody.Part part) {

        // upload and uploadData take the same kind of part but hit the updateAvatar and upload
        // actions respectively.
        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).upload(part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<JsonElement>> uploadData(MultipartBody.Part part) {

        Observable<ApiResult<JsonElement>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).uploadData(part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<ApiResult<IntroduceMall>> introduceMall() {

        Observable<ApiResult<IntroduceMall>> observable =
                ApiFactory.getInstance().getApi(HomeApi.class).introduceMall()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
