/*
 * Carries live dates as strings next to a list of LiveScheduleBean entries; both lists stay null
 * until they are set.
 */
package com.edu.yyd.bean;

import java.util.List;

public class LiveCourseScheduleInfoBean {
    private List<String> liveDate;
    private List<LiveScheduleBean> lstLiveSchedule;

    public List<String> getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(List<String> liveDate) {
        this.liveDate = liveDate;
    }

    public List<LiveScheduleBean> getLstLiveSchedule() {
        return lstLiveSchedule;
    }

    public void setLstLiveSchedule(List<LiveScheduleBean> lstLiveSchedule) {
        this.lstLiveSchedule = lstLiveSchedule;
    }
}
