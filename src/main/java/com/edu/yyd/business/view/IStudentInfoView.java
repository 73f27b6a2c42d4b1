package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.StudentDean;

public interface IStudentInfoView extends BaseView {
    void showStudentInfoView(StudentDean studentDean);
    void showStudentFail(String  msg);
}
