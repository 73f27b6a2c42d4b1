/*
 * Two paged lists, each with its own failure message: wrong cases arrive as a typed
 * ResponsePageBean2, while the wrong course page is an untyped ResponsePageBean.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.WrongCaseBean;

public interface IWrongCaseView  extends BaseView {
    void showWrongCaseList(ResponsePageBean2<WrongCaseBean> wrongCasePage );
    void showWrongCaseListFail(String  msg);
    void showWrongCourseList(ResponsePageBean wrongCoursePage );
    void showWrongCourseListFail(String  msg);

}
