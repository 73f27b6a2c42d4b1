/*
 * Generic wrapper around one list of T, left null until setLstCourseInfo is called.
 */
package com.edu.yyd.bean;

import java.util.List;

public class LstCourseInfo<T> {
    private List<T> lstCourseInfo;

    public List<T> getLstCourseInfo() {
        return lstCourseInfo;
    }

    public void setLstCourseInfo(List<T> lstCourseInfo) {
        this.lstCourseInfo = lstCourseInfo;
    }
}
