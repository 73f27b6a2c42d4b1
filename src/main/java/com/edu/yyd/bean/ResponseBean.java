/*
 * T is the result type of each call, so one class serves every endpoint; result may be null when
 * success is false.
 */
package com.edu.yyd.bean;

/**
 * The envelope of every backend answer: {success, message, code, result}. A failure comes back
 * with success false and the reason in message.
 */
public class ResponseBean<T> {

    private boolean success;
    private String message;
    private int code;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
