/*
 * Plain data holder for one banner entry, holding a name and two URL strings, with unchecked
 * getters and setters.
 */
package com.edu.yyd.bean;

public class BannerBean {

    private String name;
    private String wheelimgUrl;
    private String lineUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWheelimgUrl() {
        return wheelimgUrl;
    }

    public void setWheelimgUrl(String wheelimgUrl) {
        this.wheelimgUrl = wheelimgUrl;
    }

    public String getLineUrl() {
        return lineUrl;
    }

    public void setLineUrl(String lineUrl) {
        this.lineUrl = lineUrl;
    }
}
