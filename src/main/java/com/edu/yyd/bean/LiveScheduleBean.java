/*
 * Read-only description of one scheduled live class: course and section ids and names, times,
 * status, whether a paper exists, the watch url and the lesson materials.
 */
package com.edu.yyd.bean;

import java.util.List;

/**
 * One live class of the schedule calendar. status is "1" not started, "2" live, "3" ended; url is
 * a link or an iframe snippet, empty while there is nothing to watch.
 */
public class LiveScheduleBean {

    private String courseId;
    private String courseName;
    private String sectionId;
    private String sectionName;
    private String startTime;
    private String endTime;
    /**
     * The status is compared as a string, so "1" and the number 1 differ, and any other value
     * matches none of the three states.
     */
    private String status;
    private boolean hasPaper;
    private String url;
    /**
     * Holds FileBean items, which can go straight into the "files" extra because they are
     * Parcelable.
     */
    private List<FileBean> lstLessonMaterials;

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

    public String getStatus() {
        return status;
    }

    public boolean isHasPaper() {
        return hasPaper;
    }

    public String getUrl() {
        return url;
    }

    public List<FileBean> getLstLessonMaterials() {
        return lstLessonMaterials;
    }
}
