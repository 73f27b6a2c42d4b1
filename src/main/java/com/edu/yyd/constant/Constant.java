/*
 * Shared action strings for app-wide broadcasts and the web addresses the app opens. Most
 * addresses are built on BASE_URL, so changing it moves all of them at once.
 */
package com.edu.yyd.constant;

public class Constant {
    /**
     * Each action's value equals its name; receivers compare actions with equals, so the sender
     * and the receiver must use the same constant.
     */
    public static final String ACTION_SWITCH_LOGIN = "ACTION_SWITCH_LOGIN";
    public static final String ACTION_SWITCH_HOME_TAB = "ACTION_SWITCH_HOME_TAB";
    public static final String ACTION_SWITCH_STUDY_TAB = "ACTION_SWITCH_STUDY_TAB";
    public static final String ACTION_SWITCH_SEARCH_TAB = "ACTION_SWITCH_SEARCH_TAB";
    public static final String ACTION_REFRESH_DOWMLOAD_STATUS = "ACTION_REFRESH_DOWMLOAD_STATUS";
    public static final String ACTION_REFRESH_WATCH_STATUS = "ACTION_REFRESH_WATCH_STATUS";

    public static final String BASE_URL ="http://www.school-app.example";

    //详情页面（作业练习页面）
    public static final String WORK_H5 = BASE_URL+":3004/";
    //第一参数是 资讯id
    public static final String INFOMATION_URL = BASE_URL+":8090/jeecg-boot/api/content/page/";
    //用户注册协议
    public static final String USER_AGREEMENT = BASE_URL+":8090/jeecg-boot/api/content/userregister.html";
    //隐私政策
    public static final String PRIVACY_AGREEMENT = BASE_URL+":8090/jeecg-boot/api/content/usersecrets.html";
    //常见问题
    public static final String ONLINE_Q$A = "https://tb.53kf.com/code/app/YOUR_53KF_APP_ID/1";

    /**
     * Share text made of a fixed prefix followed by the Android download page under BASE_URL.
     */
    public static final String SHARE_URL = "安卓版下载-仕优一点-学习好帮手\uD83D\uDC49 " + Constant.BASE_URL + "/download/app-android.html";

    /**
     * Builds an item's page address by appending the id and ".html" to INFOMATION_URL; for id 42
     * the address ends in "page/42.html". A null id yields "null.html" through string
     * concatenation.
     */
    public static String getInfomationUrl(String id) {
        return INFOMATION_URL + id + ".html";
    }

}
