/*
 * Queries the data shown when the student switches package or course, and the live-course schedule
 * for a date. Each request is sent with the token from BaseModel and passes the id or date string
 * unchanged.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

public class StudyCourseModel extends BaseModel {

    /**
     * 切换套餐数据
     *
     * @param packageId 套餐id
     */
    public Observable<ResponseBean<StudyCourseBean>> queryChangePackage(String packageId){
        return HttpClient.getInstance().getHttpApi().queryChangePackage(getToken(), packageId);
    }

    /**
     * 切换教材数据
     *
     * @param courseId 课程id
     */
    public Observable<ResponseBean<CourseBean>> queryChangeCourse(String courseId){
        return HttpClient.getInstance().getHttpApi().queryChangeCourse(getToken(),courseId);
    }

    /**
     * 获取直播课程表信息
     * @param date 日期
     */
    public Observable<ResponseBean<LiveCourseScheduleBean>> getLiveCourseScheduleInfo(String date){
        // Calls getLiveCourseSchedule and returns LiveCourseScheduleBean, not the
        // LiveCourseScheduleInfoBean that LiveCourseScheduleModel returns for the same date
        // argument.
        return HttpClient.getInstance().getHttpApi().getLiveCourseSchedule(getToken(),date);
    }
}
