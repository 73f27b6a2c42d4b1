/*
 * Read-only record of one watched section, with the ids of its package, course and section. The
 * exception is createTime, which has a setter so the list can shorten it in place.
 */
package com.edu.yyd.bean;

/**
 * A watch record. createTime comes as "yyyy-MM-dd HH:mm:ss"; the list cuts it to the date.
 */
public class WatchRecordBean {

    private String id;
    private String imgUrl;
    private String courseName;
    private String sectionName;
    private String createTime;
    private String url;
    /**
     * packageId, courseId and sectionId together locate the section that was watched.
     */
    private String packageId;
    private String courseId;
    private String sectionId;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Overwrites the stored text; cutting "yyyy-MM-dd HH:mm:ss" to its first 10 characters leaves
     * "yyyy-MM-dd".
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSectionId() {
        return sectionId;
    }
}
