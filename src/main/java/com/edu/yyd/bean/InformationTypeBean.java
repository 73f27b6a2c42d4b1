/*
 * Pairs a category id with its display name; both are read-only strings.
 */
package com.edu.yyd.bean;

/**
 * A news category, shown as a tab.
 */
public class InformationTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
