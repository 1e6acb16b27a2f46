/*
 * Groups the three roles of a model-view-presenter split for the home features. Mode returns
 * Observables of ApiResult for 18 of the HomeApi endpoints. Presenter is bound to a Mode and a
 * View through BasePresenter and exposes void actions that start a subset of those requests. View
 * receives the outcome either as a value or as a message string. Scheduling and error handling are
 * left to the implementing classes, such as HMode.
 */
package com.norsarel.ncrs.commonlib.http.contract;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.base.BaseModel;
import com.norsarel.ncrs.commonlib.base.BasePresenter;
import com.norsarel.ncrs.commonlib.base.BaseView;
import com.norsarel.ncrs.commonlib.bean.ClassListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.IntroduceMall;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.bean.TeachListBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiResult;

import okhttp3.MultipartBody;

import rx.Observable;

public interface HContract {

    /**
     * T fixes the type onNetSucess accepts; Presenter refers to the raw View, so its calls are not
     * checked against T.
     */
    interface View<T>extends BaseView {

        public void onNetSucess(T value);

        /**
         * Failures reach the view only as text; no error code or exception object is passed.
         */
        public void onNetFaild(String msg);

    }

    /**
     * Each method matches a HomeApi method with the same argument order and returns its Observable
     * type unchanged; getMessageList maps to getMsgList.
     */
    interface Mode extends BaseModel{

        Observable<ApiResult<JsonElement>> getMsgCode(String phone);
        Observable<ApiResult<User>> login(String phone,String psw,String cid);
        Observable<ApiResult<HomeBean>> getIndexInfo(String grade);
        Observable<ApiResult<JsonElement>> getMessageList(int userId,int pageSize,int pageNum);
        Observable<ApiResult<JsonElement>> register(String phone,String code ,String pwd);
        Observable<ApiResult<JsonElement>> resetPassword(String phone,String code ,String pwd);
        Observable<ApiResult<IntroduceMall>> introduceMall();
        Observable<ApiResult<ClassListBeanClaz>> getClassList(String grade, int pageNo, int pageSize);
        Observable<ApiResult<CourseListBeanClaz>> getClassPage(int state, int pageNum, int pageSize);
        Observable<ApiResult<SplashBean>> getlaunchPicture(int location);
        Observable<ApiResult<JsonElement>> upload(MultipartBody.Part part);
        Observable<ApiResult<JsonElement>> uploadData(MultipartBody.Part part);
        Observable<ApiResult<TeachListBean>> getAnswerTeach();
        Observable<ApiResult<User>> getUserInfo();
        Observable<ApiResult<JsonElement>> updateUserinfo(int type,String value);
        Observable<ApiResult<JsonElement>> joinSale(String goodsid,int type,int buyNum);
        Observable<ApiResult<JsonElement>> uploadAnswer(int type, String teacher_id, String content, String img, String url);
        Observable<ApiResult<TodayLiveBeanClaz>> getTodayList(int classroomunitid, int pageNo, int pageSize);

    }


    /**
     * All eleven actions return void, so results reach the screen only through the View callbacks.
     * getMsgCode, getMessageList, resetPassword, uploadData, getAnswerTeach, joinSale and
     * uploadAnswer have no matching action here.
     */
    abstract class Presenter extends BasePresenter<HContract.Mode,HContract.View>{

        abstract public void getUserInfo();
        abstract public void updateUserinfo(int type,String value);
        abstract public void introduceMall();
        abstract public void getIndexInfo(String grade);
        abstract public void getClassList(String grade, int pageNo, int pageSize);
        abstract public void getClassPage(int state, int pageNum, int pageSize);
        /**
         * classroomUnitId is the value that ends up in the classroomunitid form field.
         */
        abstract public void getTodayList(int classroomUnitId,int pageNo,int pageSize);
        abstract public void getlaunchPicture(int location);
        abstract public void upload( MultipartBody.Part part);
        abstract public void login(String tel,String pwd,String clientid);
        abstract public void register(String tel,String code ,String pwd);
    }

}
