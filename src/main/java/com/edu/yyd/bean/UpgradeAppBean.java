/*
 * Holds the integer versionCode of the latest release, its description text and the fileUrl to
 * open.
 */
package com.edu.yyd.bean;

/**
 * The newest release of the app; fileUrl is opened in a browser.
 */
public class UpgradeAppBean {

    /**
     * An int, so it can be compared numerically with another version code.
     */
    private int versionCode;
    private String description;
    private String fileUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
