/*
 * Read-only view of one article from the backend: its title, thumbnail, creation time and page id.
 */
package com.edu.yyd.bean;

/**
 * A news or policy article. url is not a full address but the page id that
 * Constant.getInfomationUrl turns into one.
 */
public class InformationBean {

    private String name;
    private String thumbnailUrl;
    /**
     * The creation time stays the backend's string, unparsed.
     */
    private String createTime;
    private String url;

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
