/*
 * Read-only record of one practice session for a section, with its course package, course and
 * section ids and the counts of finished and total questions.
 */
package com.edu.yyd.bean;

/**
 * A practice record: finishNum of totalNum questions done, updateTime "yyyy-MM-dd HH:mm:ss".
 */
public class WorkRecordBean {

    private String id;
    private String imgUrl;
    private String courseName;
    private String sectionName;
    /**
     * A finishNum of 3 and a totalNum of 10 mean 3 of 10 questions done; both counts read as 0
     * when absent.
     */
    private int finishNum;
    private int totalNum;
    private String updateTime;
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

    public int getFinishNum() {
        return finishNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUpdateTime() {
        return updateTime;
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
