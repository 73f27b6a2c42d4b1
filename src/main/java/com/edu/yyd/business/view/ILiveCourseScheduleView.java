/*
 * Single callback that delivers the schedule details of one live course to the implementing
 * screen.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;

public interface ILiveCourseScheduleView extends BaseView {
    void showLiveSchedule(LiveCourseScheduleInfoBean  courseSchedule);
}
