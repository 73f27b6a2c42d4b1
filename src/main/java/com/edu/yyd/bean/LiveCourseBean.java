/*
 * Read-only record of one course package: its id, name, thumbnail and start and end times, all
 * kept as the backend's strings.
 */
package com.edu.yyd.bean;

/**
 * One of the student's course packages in course/getMyCourse. coursePackageId is a String
 * because it travels as the "packageId" extra, which is read with getStringExtra.
 */
public class LiveCourseBean {

    private String coursePackageId;
    private String coursePackageName;
    private String thumbnailUrl;
    /**
     * The start and end times stay unparsed strings, and nothing here checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
