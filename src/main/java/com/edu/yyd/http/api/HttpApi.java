/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable whose request
 * runs when it is subscribed. Most replies are parsed into a ResponseBean wrapping the typed
 * payload; paged lists nest a ResponsePageBean (or ResponsePageBean2 for wrong-case details), and
 * two search calls return the raw ResponseBody instead. Calls made for the signed-in user take the
 * login token as an X-Access-Token header argument rather than reading it from shared state, so
 * every caller must pass it in. Relative paths resolve against the Retrofit base URL, while those
 * starting with a slash resolve against the host root.
 */
package com.edu.yyd.http.api;

import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.BannerBean;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.LiveCourseBean;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.bean.LstCourseInfo;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.SearchIndexBean;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.bean.UpgradeAppBean;
import com.edu.yyd.bean.WatchRecordBean;
import com.edu.yyd.bean.WorkRecordBean;
import com.edu.yyd.bean.WrongCaseBean;
import com.edu.yyd.bean.WrongCourseBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApi {
    @GET("banner/queryBannerList")
    Observable<ResponseBean<List<BannerBean>>> queryBannerList();

    @GET("appInfo/queryMaxVersionAppInfo")
    Observable<ResponseBean<UpgradeAppBean>> queryMaxVersionAppInfo();

    /**
     * Sends both a token header and a JSON body whose fields the caller builds, so this interface
     * fixes no shape for the login request.
     */
    @POST("student/login")
    Observable<ResponseBean<LoginInfoBean>> login(@Header("X-Access-Token") String token, @Body JsonObject json);

    @GET("student/getStudentInfo")
    Observable<ResponseBean<StudentBean>> getStudentInfo(@Header("X-Access-Token") String token);

    /**
     * Uses ResponseBean without a type argument, so only its status and message are read; other
     * calls whose reply carries no needed data use the same raw form.
     */
    @GET("student/checkToken")
    Observable<ResponseBean> checkToken(@Header("X-Access-Token") String token);

    @POST("student/addStudyTime")
    Observable<ResponseBean> addStudyTime(@Header("X-Access-Token") String token, @Body JsonObject json);

    /**
     * The caller builds the multipart avatar part, including its form name and media type. The
     * payload is parsed as a second ResponseBean whose data is a String, so callers unwrap twice.
     */
    @Multipart
    @POST("student/uploadAvatar")
    Observable<ResponseBean<ResponseBean<String>>> uploadAvatar(@Header("X-Access-Token") String token, @Part MultipartBody.Part avatar);

    @POST("student/userEdit")
    Observable<ResponseBean> userEdit(@Header("X-Access-Token") String token, @Body JsonObject json);

    @GET("contenttype/queryContentTypeList")
    Observable<ResponseBean<List<InformationTypeBean>>> queryInformationTypeList();

    @GET("content/queryContentList")
    Observable<ResponseBean<ResponsePageBean<InformationBean>>> queryContentList(@Query("contentTypeId") String contentTypeId, @Query("testType") String testType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("content/queryFiveContentsByType")
    Observable<ResponseBean<List<InformationBean>>> queryFiveInfomation();

    @GET("course/getMyCourse")
    Observable<ResponseBean<LstCourseInfo<LiveCourseBean>>> getMyCourse(@Header("X-Access-Token") String token, @Query("type") int type);

    @GET("live/getLiveCourseScheduleInfo")
    Observable<ResponseBean<LiveCourseScheduleInfoBean>> getLiveCourseScheduleInfo(@Header("X-Access-Token") String token, @Query("date") String date);

    @GET("log/listView")
    Observable<ResponseBean<ResponsePageBean<WatchRecordBean>>> getWatchRecordList(@Header("X-Access-Token") String token, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Sent without a token header, like checkSmsCode and codeLogin, so it can be called before any
     * login.
     */
    @GET("student/sendCode")
    Observable<ResponseBean> sendCode(@Query("forgetWord") String forgetWord, @Query("phone") String phone);

    @GET("student/checkSmsCode")
    Observable<ResponseBean> checkSmsCode(@Query("phone") String phone, @Query("code") String code);

    /**
     * PUT that carries the new password as a query parameter rather than in a body.
     */
    @PUT("student/setPassword")
    Observable<ResponseBean> setPassword(@Header("X-Access-Token") String token, @Query("pwd") String pwd);

    @PUT("student/changePassword")
    Observable<ResponseBean> changePassword(@Header("X-Access-Token") String token, @Query("oldpwd") String oldpwd, @Query("newpwd") String newpwd);

    @GET("auditionclass/queryPageList")
    Observable<ResponseBean<ResponsePageBean<AuditionBean>>> queryAuditionList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("student/codeLogin")
    Observable<ResponseBean<LoginInfoBean>> codeLogin(@Query("phone") String phone, @Query("code") String code);

    @GET("log/listQuestion")
    Observable<ResponseBean<ResponsePageBean<WorkRecordBean>>> getWorkRecordList(@Header("X-Access-Token") String token, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("studydata/queryStudyDataPage")
    Observable<ResponseBean<ResponsePageBean<StudyDataBean>>> queryStudyDataPage(@Query("testType") String testType, @Query("fileType") String fileType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * All ids travel in one query string built by the caller; the reply only says whether the
     * batch delete succeeded.
     */
    @DELETE("log/deleteViewLogBatch")
    Observable<ResponseBean> deleteViewLogBatch(@Header("X-Access-Token") String token, @Query("ids") String deleteIds);

    @DELETE("log/deleteQuestionLogBatch")
    Observable<ResponseBean> deleteQuestionLogBatch(@Header("X-Access-Token") String token, @Query("ids") String deleteIds);

    @POST("log/addView")
    Observable<ResponseBean> addView(@Header("X-Access-Token") String token, @Body JsonObject json);

    @GET("error/list")
    Observable<ResponseBean<ResponsePageBean<WrongCourseBean>>> queryWrongCourse(@Header("X-Access-Token") String token, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("error/listDetail")
    Observable<ResponseBean<ResponsePageBean2<WrongCaseBean>>> queryWrongCase(@Header("X-Access-Token") String token, @Query("errorBookId") String errorBookId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The leading slash makes Retrofit ignore any path in the base URL and use /jeecg-boot/api/...
     * from the host root; it has the same trailing path as getLiveCourseScheduleInfo but parses
     * the reply as LiveCourseScheduleBean.
     */
    @GET("/jeecg-boot/api/live/getLiveCourseScheduleInfo")
    Observable<ResponseBean<LiveCourseScheduleBean>> getLiveCourseSchedule(@Header("X-Access-Token") String token, @Query("date") String date);

    /**
     * The course id is sent as the "courseId" query parameter.
     */
    @GET("/jeecg-boot/api/course/changeCourse")
    Observable<ResponseBean<CourseBean>> queryChangeCourse(@Header("X-Access-Token") String token, @Query("courseId") String courseId);

    @GET("/jeecg-boot/api/course/changePackage")
    Observable<ResponseBean<StudyCourseBean>> queryChangePackage(@Header("X-Access-Token") String token, @Query("packageId") String packageId);

    /**
     * POST with no body; only the token header is sent.
     */
    @POST("search/searchIndex")
    Observable<ResponseBean<SearchIndexBean>> searchIndex(@Header("X-Access-Token") String token);

    @Multipart
    @POST("search/searchByImg")
    Observable<ResponseBean<SearchIndexBean>> searchByImg(@Header("X-Access-Token") String token, @Part MultipartBody.Part image);

    /**
     * Returns the raw ResponseBody, so no Gson conversion happens and the caller must read and
     * close the body itself.
     */
    @Multipart
    @POST("search/searchPageByImg")
    Observable<ResponseBody> searchPageByImg(@Header("X-Access-Token") String token, @Part MultipartBody.Part image);

    /**
     * Form-encoded POST: the search text goes in the form field serachTxt.
     */
    @FormUrlEncoded
    @POST("search/searchBytxt")
    Observable<ResponseBean<SearchIndexBean>> searchBytxt(@Header("X-Access-Token") String token, @Field("serachTxt") String serachTxt);

    @FormUrlEncoded
    @POST("search/searchPageByTxt")
    Observable<ResponseBody> searchPageByTxt(@Header("X-Access-Token") String token, @Field("serachTxt") String serachTxt);
}
