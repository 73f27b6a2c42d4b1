/*
 * Read-only entry pairing a book id with its course id, its course name and the count num of
 * questions it holds.
 */
package com.edu.yyd.bean;

/**
 * The wrong-question book of one course, holding num questions.
 */
public class WrongCourseBean {

    private String id;
    private String courseId;
    private String courseName;
    private int num;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getNum() {
        return num;
    }
}
