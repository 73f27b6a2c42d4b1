/*
 * Requests the live-course schedule for one date, sending the token from BaseModel along with the
 * date string as given.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 直播课程表Model层
 */
public class LiveCourseScheduleModel extends BaseModel {


    /**
     * 获取直播课程表信息
     * @param date 日期
     */
    public Observable<ResponseBean<LiveCourseScheduleInfoBean>> getLiveCourseScheduleInfo (String date){
        // The date string is not parsed or checked here, so the caller must format it.
        return HttpClient.getInstance().getHttpApi().getLiveCourseScheduleInfo(getToken(),date);
    }
}
