/*
 * Pairs the token from a login with the StudentBean of the student it was issued for; both are
 * read-only.
 */
package com.edu.yyd.bean;

/**
 * Result of student/login and student/codeLogin: the new token and the student it belongs to.
 */
public class LoginInfoBean {

    private String token;
    private StudentBean studentInfo;

    public String getToken() {
        return token;
    }

    public StudentBean getStudentInfo() {
        return studentInfo;
    }
}
