/*
 * Lists, deletes and adds watch-log entries, each request sent with the token from BaseModel. The
 * list is paged by page and size, deletion takes the ids as one string, and adding builds a JSON
 * body from the arguments.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WatchRecordBean;
import com.edu.yyd.http.client.HttpClient;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 观看记录Model
 */
public class WatchRecordModel extends BaseModel {

    /**
     * 分页列表查看观看日志
     */
    public Observable<ResponseBean<ResponsePageBean<WatchRecordBean>>> getWatchRecordList(int page, int size){
        return HttpClient.getInstance().getHttpApi().getWatchRecordList(getToken(),page,size);
    }

    /**
     * 批量删除观看日志
     * @param logs 要删除的ids
     */
    public Observable<ResponseBean> deleteViewLogBatch(String logs){
        // The ids string is passed through as given, so the caller must join several ids itself.
        return HttpClient.getInstance().getHttpApi().deleteViewLogBatch(getToken(),logs);
    }

    /**
     * 添加观看日志
     * @param courseId 课程id
     * @param endTime 观看结束时间
     * @param packageId 套餐id
     * @param seconds 观看时长，单位秒
     * @param sectionId 章节id
     * @param startTime 观看开始时间
     * @param type 观看类型 0：学习资料，1：视频，2：试听课，3:直播课，4:回看
     */
    public Observable<ResponseBean> addViewLog(String courseId, String endTime, String packageId, int seconds, String sectionId, String startTime, int type){
        // Each argument becomes a property of the same name. Start and end times stay strings,
        // seconds stays a number, and type is not checked against the documented 0 to 4.
        JsonObject cmd = new JsonObject();
        cmd.addProperty("courseId", courseId);
        cmd.addProperty("endTime", endTime);
        cmd.addProperty("packageId", packageId);
        cmd.addProperty("seconds", seconds);
        cmd.addProperty("sectionId", sectionId);
        cmd.addProperty("startTime", startTime);
        cmd.addProperty("type", type);
        return HttpClient.getInstance().getHttpApi().addView(getToken(),cmd);
    }
}
