/*
 * Holds one trial lesson read from the backend: a name, a thumbnail image address and the lesson
 * url, all exposed read-only.
 */
package com.edu.yyd.bean;

/**
 * A public trial class on the home page. url is the lesson page, either a link or an
 * "&lt;iframe …&gt;&lt;/iframe&gt;" snippet, as for the other lessons.
 */
public class AuditionBean {

    private String name;
    private String thumbnailUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
