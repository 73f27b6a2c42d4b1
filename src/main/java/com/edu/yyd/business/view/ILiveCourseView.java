/*
 * Single callback that hands the implementing screen a LstCourseInfo wrapping live course items.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.LiveCourseBean;
import com.edu.yyd.bean.LstCourseInfo;

public interface ILiveCourseView  extends BaseView {
    void showCourseList(LstCourseInfo<LiveCourseBean> courseInfo);
}
