/*
 * Holds the single action string parsed from a bridge message; it is null if the key is absent.
 */
package com.edu.yyd.bean;

/**
 * A message from a web page over the JS bridge, {"action": …}.
 */
public class WebActionModel {

    private String action;

    public String getAction() {
        return action;
    }
}
