/*
 * Models the course-study data as a tree in which chapters hold sections and sections hold file
 * entries, alongside course and package lists and the selected course and package ids. The nested
 * classes are inner, not static, so creating one directly needs an enclosing instance, e.g.
 * outer.new LstChapterInfo().
 */
package com.edu.yyd.bean;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseBean {

    private long selectCourseId;
    private long selectPackageId;
    private int selectPackageStatus;
    private ArrayList<LstChapterInfo> lstChapterInfo;
    /**
     * The element type is the inner LstCourseInfo declared below, which shadows the top-level
     * generic class of the same name in this package.
     */
    private ArrayList<LstCourseInfo> lstCourseInfo;
    private ArrayList<LstPackageInfo> lstPackageInfo;

    /**
     * True only when the status is 2 or 3; for example 0, 1 or 4 give false.
     */
    public boolean hasStaleDated() {
        return selectPackageStatus == 2 || selectPackageStatus == 3;
    }

    public ArrayList<LstChapterInfo> getLstChapterInfo() {
        return lstChapterInfo;
    }

    public ArrayList<LstCourseInfo> getLstCourseInfo() {
        return lstCourseInfo;
    }

    public void setLstChapterInfo(ArrayList<LstChapterInfo> lstChapterInfo) {
        this.lstChapterInfo = lstChapterInfo;
    }

    public ArrayList<LstPackageInfo> getLstPackageInfo() {
        return lstPackageInfo;
    }

    public void setLstPackageInfo(ArrayList<LstPackageInfo> lstPackageInfo) {
        this.lstPackageInfo = lstPackageInfo;
    }

    public long getSelectCourseId() {
        return selectCourseId;
    }

    public long getSelectPackageId() {
        return selectPackageId;
    }

    /**
     * Only courseId and courseName have getters; the other fields have no accessors in this class.
     */
    public class LstCourseInfo {

        private String startTime;
        private long courseId;
        private String endTime;
        private String courseName;
        private String thumbnailUrl;
        private int totalHour;
        private long coursePackageId;
        private String coursePackageName;
        /**
         * Raw List, so its elements come back as Object.
         */
        private List lstChapterInfo;
        private int studyHour;

        public long getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }
    }

    public class LstChapterInfo {

        /**
         * The only chapter field with a setter, so it can be changed after loading; the accessors
         * are named isOpen and setOpen.
         */
        private boolean isOpen;
        private long chapterId;
        private String chapterName;
        private List<LstSectionInfo> lstSectionInfo;

        public String getChapterName() {
            return chapterName;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public List<LstSectionInfo> getLstSectionInfo() {
            return lstSectionInfo;
        }
    }

    /**
     * Every field has a getter and setter, except hasPaper, whose getter is isHasPaper.
     */
    public class LstSectionInfo {

        private boolean hasPaper;
        private long sectionId;
        private String sectionName;
        private long courseId;
        private String viewState;
        private String url;
        private List<Urls> lstLessonMaterials;
        private int index;

        public boolean isHasPaper() {
            return hasPaper;
        }

        public void setHasPaper(boolean hasPaper) {
            this.hasPaper = hasPaper;
        }

        public List<Urls> getLstLessonMaterials() {
            return lstLessonMaterials;
        }

        public void setLstLessonMaterials(List<Urls> lstLessonMaterials) {
            this.lstLessonMaterials = lstLessonMaterials;
        }

        public long getSectionId() {
            return sectionId;
        }

        public void setSectionId(long sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getViewState() {
            return viewState;
        }

        public void setViewState(String viewState) {
            this.viewState = viewState;
        }

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Pairs a file URL with its file name; read-only.
     */
    public class Urls {
        private String url;
        private String fileName;

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * Package id and name, read-only.
     */
    public class LstPackageInfo {

        private long packageId;
        private String packageName;

        public long getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
