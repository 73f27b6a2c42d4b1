/*
 * Exposes the chapter list of one course; the getter returns the stored list itself, not a copy.
 */
package com.edu.yyd.bean;

import java.util.ArrayList;

/**
 * Result of course/changeCourse: the chapters of one course, in the shape StudyCourseBean uses.
 */
public class CourseBean {

    private ArrayList<StudyCourseBean.LstChapterInfo> lstChapterInfo;

    public ArrayList<StudyCourseBean.LstChapterInfo> getLstChapterInfo() {
        return lstChapterInfo;
    }
}
