/*
 * Callback through which a selected course is handed to the listener.
 */
package com.edu.yyd.adapter.study;

import com.edu.yyd.bean.StudyCourseBean;

public interface CourseSelectedListener {
    /**
     * 课程被选中
     * @param course
     */
    void onCourseSelected(StudyCourseBean.LstCourseInfo course);
}
