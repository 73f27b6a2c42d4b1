package com.edu.yyd.bean;

/**
 * A question found by a search, with its answer; both are HTML.
 */
public class SearchResultBean {

    private String question;
    private String answerKey;

    public String getQuestion() {
        return question;
    }

    public String getAnswerKey() {
        return answerKey;
    }
}
