/*
 * Records study time in two ways. addStudyTime posts a JSON body to the server with the token from
 * BaseModel, while addTodayStudyTime only adds the duration to the local cache for the current
 * date.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Date;

/**
 * 学习时间Model层
 */
public class StudyTimeModel extends BaseModel {

    /**
     * 添加学习时间
     * @param studentId 学生id
     * @param studyTime 学习时间
     * @param packageId 套餐id
     * @param courseId 讲次id
     * @param sectionId 章节id
     * @param studyType 0：学习包，1：录播课，3：直播课
     */
    public Observable<ResponseBean> addStudyTime(String studentId, int studyTime, String packageId, String courseId, String sectionId,  int studyType){
        JsonObject params = new JsonObject();
        params.addProperty("studentId",studentId);
        params.addProperty("studyTime",studyTime);
        params.addProperty("packageId",packageId);
        params.addProperty("courseId",courseId);
        params.addProperty("sectionId",sectionId);
        // studyType is sent under the key type, and its value is not checked against the
        // documented 0, 1 and 3.
        params.addProperty("type",studyType);
        return HttpClient.getInstance().getHttpApi().addStudyTime(getToken(),params);
    }

    /**
     * 添加今日学习时间
     * @param duration 学习时间
     */
    public void addTodayStudyTime(int duration){
        // Makes no network call and uses the application context, so it works without an Activity.
        ACacheUtil.addStudyDuration(ApplicationYYD.getInstance().getApplicationContext(),new Date(),duration);
    }
}
