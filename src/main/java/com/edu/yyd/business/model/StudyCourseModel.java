package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * Each call here sends the current token.
 */
public class StudyCourseModel extends BaseModel {

    /**
     * 切换套餐数据
     *
     * @param alias 语书标识
     */
    public Observable<ResponseBean<StudyCourseBean>> queryChangePackage(String alias){
        return HttpClient.getInstance().getHttpApi().queryChangePackage(getToken(), alias);
    }

    /**
     * 切换教材数据
     *
     * @param classifyId 当前年级id
     */
    public Observable<ResponseBean<CourseBean>> queryChangeCourse(String classifyId){
        return HttpClient.getInstance().getHttpApi().queryChangeCourse(getToken(),classifyId);
    }

    /**
     * 获取直播课程表信息
     * @param date 日期
     */
    public Observable<ResponseBean<LiveCourseScheduleBean>> getLiveCourseScheduleInfo(String date){
        // Calls getLiveCourseSchedule and returns LiveCourseScheduleBean. Despite the shared name,
        // this is not the same request as LiveCourseScheduleModel.getLiveCourseScheduleInfo.
        return HttpClient.getInstance().getHttpApi().getLiveCourseSchedule(getToken(),date);
    }
}
