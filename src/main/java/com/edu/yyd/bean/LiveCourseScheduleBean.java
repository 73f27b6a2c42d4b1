/*
 * Models one day of the live timetable: the chosen date, the days that have classes, which match
 * DateModel.remind, and the list of that day's classes. In the nested class only number can be
 * changed after reading.
 */
package com.edu.yyd.bean;

import java.util.List;

/**
 * The live schedule of one day as the study tab reads it: selectedDate ("yyyy-MM-dd") is the day
 * shown, liveDate lists the days that have classes.
 */
public class LiveCourseScheduleBean {

    private String selectedDate;
    /**
     * Entries are "yyyy-MM-dd" strings like selectedDate, so a day can be matched by string
     * equality with DateModel.getDate.
     */
    private List<String> liveDate;
    /**
     * The getters return the stored lists themselves; either may be null when the answer leaves
     * the field out.
     */
    private List<LstLiveScheduleBean> lstLiveSchedule;

    public String getSelectedDate() {
        return selectedDate;
    }

    public List<String> getLiveDate() {
        return liveDate;
    }

    public List<LstLiveScheduleBean> getLstLiveSchedule() {
        return lstLiveSchedule;
    }

    /**
     * One class of the day. number is the row number the list gives it, not part of the answer.
     */
    public static class LstLiveScheduleBean {

        private int number;
        private String courseId;
        private String courseName;
        private String sectionId;
        private String sectionName;
        private String startTime;
        private String endTime;
        private String teacherName;
        private String teacherImgUrl;
        private String url;

        public int getNumber() {
            return number;
        }

        /**
         * The only setter, so the list can write each class's position onto the bean it displays.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherImgUrl() {
            return teacherImgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
