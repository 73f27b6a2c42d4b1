/*
 * Delivers one typed page of study data records to the implementing screen, or a failure message.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudyDataBean;

public interface IStudyDataView  extends BaseView {
    /**
     * FindFragment replaces its list when this page is page 1 and appends it otherwise.
     */
    void showStudyDataView(ResponsePageBean <StudyDataBean> studyDataPage);
    void showStudyDataFail(String msg);

}
