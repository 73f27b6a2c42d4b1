/*
 * Read-only profile of one student; every field is filled from the backend's JSON, and none can be
 * changed here.
 */
package com.edu.yyd.bean;

/**
 * The student, from student/getStudentInfo and from the login result; the login copy is cached
 * on the device by ACacheUtil. sex is "1" for male and "0" for female; studyTime and todayNum
 * are minutes; firstLogin is "0" until a password has been set.
 */
public class StudentBean {

    private String studentId;
    private String avatar;
    private String nickname;
    private String studentName;
    /**
     * Kept as the backend's code string; values other than "1" and "0" have no meaning given here.
     */
    private String sex;
    private String email;
    private String qq;
    /**
     * These are ints, so a missing value reads as 0 minutes.
     */
    private int studyTime;
    private int todayNum;
    /**
     * Compared as a string, so "0" must match exactly; null when absent.
     */
    private String firstLogin;

    public String getStudentId() {
        return studentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public int getTodayNum() {
        return todayNum;
    }

    public String getFirstLogin() {
        return firstLogin;
    }
}
