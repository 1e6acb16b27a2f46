/*
 * Declares the Retrofit endpoints behind login, registration, home and class listings, uploads,
 * sharing, check-in and update checks. Retrofit turns each method into a POST. Most paths are
 * /app/include/if.php, with an action query parameter that selects the operation. The body carries
 * either the @Field values, form-encoded, or a single multipart part. Each call returns an rx
 * Observable of ApiResult, typed with a bean where a class is named and with JsonElement
 * otherwise, which leaves reading the payload to the subscriber. HMode wraps 18 of these 29 calls
 * with thread scheduling.
 */
package com.norsarel.ncrs.commonlib.http.api;

import com.google.gson.JsonElement;
import com.norsarel.ncrs.commonlib.bean.ClassListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.CourseListBeanClaz;
import com.norsarel.ncrs.commonlib.bean.HomeBean;
import com.norsarel.ncrs.commonlib.bean.IntroduceMall;
import com.norsarel.ncrs.commonlib.bean.SplashBean;
import com.norsarel.ncrs.commonlib.bean.TeachListBean;
import com.norsarel.ncrs.commonlib.bean.TodayLiveBeanClaz;
import com.norsarel.ncrs.commonlib.bean.UpdataBean;
import com.norsarel.ncrs.commonlib.bean.User;
import com.norsarel.ncrs.commonlib.http.ApiResult;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HomeApi {

    /**
     * Prefix joined to the paths at compile time; being a constant, it can be used inside
     * annotation values. Every path starts with a slash, so Retrofit resolves it from the host
     * root and ignores any path already in the base URL. Changing this value moves every endpoint
     * except getMsgList.
     */
    public static final String Tag = "/app";



    /**
     * The action travels in the query string while tel, password and clientid go in the form body,
     * so the server receives both at once. The reply is parsed straight into a User.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=login")
    Observable<ApiResult<User>> login(@Field("tel") String tel, @Field("password") String pwd, @Field("clientid") String cid);


    /**
     * Only the phone number is posted; the reply stays an untyped JsonElement.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=getYzm")
    Observable<ApiResult<JsonElement>> getMsgCode(@Field("tel") String tel);

    /**
     * The grade string is posted as given and the reply is parsed into a HomeBean.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=homeinfo")
    Observable<ApiResult<HomeBean>> getIndexInfo(@Field("grade") String grade);

    /**
     * This is the only endpoint outside Tag. Both page values are ints, so callers must keep
     * pageSize before pageNum.
     */
    @FormUrlEncoded
    @POST("/mobile/user/messageList")
    Observable<ApiResult<JsonElement>> getMsgList(@Field("userId") int userId,@Field("pageSize") int pageSize,@Field("pageNum") int pageNum);

    /**
     * register and resetPassword post the same three fields in the same order and differ only in
     * the action value, so the compiler cannot tell a call to one from a call to the other.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=register")
    Observable<ApiResult<JsonElement>> register(@Field("tel") String tel, @Field("code") String code, @Field("password") String pwd);

    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=resetPwd")
    Observable<ApiResult<JsonElement>> resetPassword(@Field("tel") String tel, @Field("code") String code, @Field("password") String pwd);

    /**
     * location is an int, so Retrofit writes its decimal text: 2 is sent as location=2.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=adv")
    Observable<ApiResult<SplashBean>> getlaunchPicture(@Field("location") int location);


    //上传头像
    @Multipart
    @POST(Tag + "/include/if.php?action=updateAvatar")
    Observable<ApiResult<JsonElement>> upload(@Part MultipartBody.Part part);


    /**
     * Same single-part multipart shape as upload, under a different action; the part's form name
     * and file name come from how the caller built it, not from this method.
     */
    @Multipart
    @POST(Tag + "/include/if.php?action=upload")
    Observable<ApiResult<JsonElement>> uploadData(@Part MultipartBody.Part part);

    //introduceMall
    @POST(Tag + "/include/if.php?action=introduceMall")
    Observable<ApiResult<IntroduceMall>> introduceMall();


    /**
     * Like introduceMall and getAnswerTeach, this POST declares no fields or parts, so the request
     * carries only the path and its action.
     */
    @POST(Tag + "/include/if.php?action=userInfo")
    Observable<ApiResult<User>> getUserInfo();

    @POST(Tag + "/include/if.php?action=answerTeach")
    Observable<ApiResult<TeachListBean>> getAnswerTeach();



    /**
     * Positional order here is grade, pageNo, pageSize, which differs from getMsgList; a swapped
     * int pair still compiles.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=classroom_list")
    Observable<ApiResult<ClassListBeanClaz>> getClassList(@Field("grade") String grade,@Field("pageNo") int pageNo,@Field("pageSize") int pageSize);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=updateUserinfo")
    Observable<ApiResult<JsonElement>> updateUserinfo(@Field("type") int type, @Field("value") String value);


    /**
     * The body field is named pageNum here but pageNo in getClassList and getTodayList, so the
     * names are not interchangeable between endpoints.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=myclassroom")
    Observable<ApiResult<CourseListBeanClaz>> getClassPage(@Field("state") int state, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    //joinSale
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=joinSale")
    Observable<ApiResult<JsonElement>> joinSale(@Field("goodsid") String goodsid, @Field("type") int type, @Field("buyNum") int buyNum);



    /**
     * The Java parameter type is sent under the form name filetype; Retrofit leaves any null
     * String among the other fields out of the body.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=uploadAnswer")
    Observable<ApiResult<JsonElement>> uploadAnswer(@Field("filetype") int type, @Field("teacher_id") String teacher_id, @Field("content") String content,@Field("img") String img,@Field("url") String url);




    /**
     * Pages the entries of one classroom unit; the order is classroomunitid, pageNo, pageSize.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=mytoday_sequence")
    Observable<ApiResult<TodayLiveBeanClaz>> getTodayList(@Field("classroomunitid") int classroomunitid, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=classComment")
    Observable<ApiResult<JsonElement>> classComment(@Field("classsquenceid") int classsquenceid);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=share")
    Observable<ApiResult<JsonElement>> share(@Field("share_id") String id, @Field("share_type") int type);

    //liveCheck
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=liveCheck")
    Observable<ApiResult<JsonElement>> liveCheck(@Field("tel") String tel, @Field("captcha") String code);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=checkIn")
    Observable<ApiResult<JsonElement>> checkIn(@Field("sequenceid") String sequenceid);


    /**
     * Three ints come in a row, so argument positions alone decide which value becomes
     * classroomid, sequenceid or length.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=dot")
    Observable<ApiResult<JsonElement>> dot(@Field("classroomid") int classroomid, @Field("sequenceid") int sequenceid, @Field("length") int length, @Field("content") String content);


    /**
     * Takes the same two ids as dot, but as Strings, so int ids must be converted before the call.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=thumbsUp")
    Observable<ApiResult<JsonElement>> thumbsUp(@Field("classroomid") String classroomid, @Field("sequenceid") String sequenceid);



    /**
     * classid, type and status are three adjacent ints; their positions alone decide which form
     * field each value lands in.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=collect")
    Observable<ApiResult<JsonElement>> addCollect(@Field("classid") int classid,@Field("type")int type,@Field("status") int status);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=feedback")
    Observable<ApiResult<JsonElement>> feedback(@Field("tel") String tel, @Field("name") String name, @Field("content") String content);




    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=config")
    Observable<ApiResult<JsonElement>> config(@Field("lsname") String lsname);



    /**
     * All four arguments are ints and are sent as decimal text; the reply is parsed into an
     * UpdataBean.
     */
    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=updateVersion")
    Observable<ApiResult<UpdataBean>> checkUpdate(@Field("version_code") int version_code,@Field("user_type") int user_type ,@Field("user_device") int user_device ,@Field("publish_type") int publish_type);


    @FormUrlEncoded
    @POST(Tag + "/include/if.php?action=sequenceInfo")
    Observable<ApiResult<JsonElement>> getSequenceInfo(@Field("classid") int classid);















}
