/*
 * Delivers student details to the implementing screen, or a message when fetching them fails.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.StudentBean;

public interface IStudentInfoView extends BaseView {
    void showStudentInfoView(StudentBean studentBean);
    void showStudentFail(String  msg);
}
