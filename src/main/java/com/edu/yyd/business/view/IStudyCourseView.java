/*
 * Results of three independent requests for a study screen, each with its own success callback and
 * a failure callback carrying a message: course info, study course info and the live course
 * schedule.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.StudyCourseBean;

public interface IStudyCourseView extends BaseView{
    void showCourseInfo(CourseBean courseBean);
    void onCourseFail(String  msg);
    void showStudyCourseInfo(StudyCourseBean  studyCourse);
    void onStudyCourseFail(String  msg);

    /**
     * The schedule arrives as a LiveCourseScheduleBean, separate from the other two results.
     */
    void showLiveCourseSchedule(LiveCourseScheduleBean scheduleBean);
    void onLiveCourseScheduleFail(String  msg);


}
