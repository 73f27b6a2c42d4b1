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
     * @param courseId 课程id
     */
    public Observable<ResponseBean<LiveCourseScheduleInfoBean>> getLiveCourseScheduleInfo (String courseId){
        // Returns LiveCourseScheduleInfoBean; StudyCourseModel has a method with the same name
        // that calls a different endpoint and returns a different type.
        return HttpClient.getInstance().getHttpApi().getLiveCourseScheduleInfo(getToken(),courseId);
    }
}
