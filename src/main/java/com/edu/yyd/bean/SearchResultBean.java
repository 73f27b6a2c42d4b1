/*
 * Serializable so a result can be passed whole between screens, for example in an Intent extra;
 * both fields are read-only.
 */
package com.edu.yyd.bean;

import java.io.Serializable;

/**
 * A question found by a search, with its answer; both are HTML.
 */
public class SearchResultBean implements Serializable {

    private String question;
    private String answerKey;

    public String getQuestion() {
        return question;
    }

    public String getAnswerKey() {
        return answerKey;
    }
}
