/*
 * Delivers typed pages of work records and reports whether deleting a record succeeded, with
 * failure carrying a message.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WorkRecordBean;

public interface IWorkRecordView  extends BaseView  {
    void showWorkRecord(ResponsePageBean<WorkRecordBean> workRecordPage);

    void deleteWorkRecordSuccess();

    void deleteWorkRecordFail(String  msg);
}
