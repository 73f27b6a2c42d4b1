/*
 * Read-only wrong-answer entry: its id, the question as HTML text and the recording time as a
 * string.
 */
package com.edu.yyd.bean;

/**
 * A wrong answer in a wrong-question book: the question (HTML) and when it was recorded. id is
 * handed to the detail page as "wrongid".
 */
public class WrongCaseBean {

    private String id;
    private String question;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getCreateTime() {
        return createTime;
    }
}
