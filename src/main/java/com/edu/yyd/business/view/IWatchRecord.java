/*
 * Callbacks for watch records: one typed page of records to show, and bare success or failure
 * signals for adding and deleting a record, with no message on failure.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WatchRecordBean;

public interface IWatchRecord  extends BaseView {
    void showWatchRecord(ResponsePageBean<WatchRecordBean> watchRecordPage);
    void addWatchRecordSuccess();
    void addWatchRecordFail();
    void deleteWatchRecordSuccess();
    void deleteWatchRecordFail();

}
