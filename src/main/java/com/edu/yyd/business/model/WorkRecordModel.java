/*
 * Fetches pages of homework records and deletes records in a batch, with both requests sent with
 * the token from BaseModel.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WorkRecordBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 作业记录Model层
 */
public class WorkRecordModel extends BaseModel {


    /**
     * 查询作业记录列表
     * @param pageNum 页码
     * @param pageSize 每页的记录数量
     */
    public Observable<ResponseBean<ResponsePageBean<WorkRecordBean>>> getWorkRecordList(int pageNum, int pageSize){

        return HttpClient.getInstance().getHttpApi().getWorkRecordList(getToken(),pageNum,pageSize);
    }

    /**
     * 删除作业记录
     * @param logs 要删除的ids
     */
    public Observable<ResponseBean> deleteWorkRecord(String logs){
        // Deletion calls deleteQuestionLogBatch, passing the ids as one string exactly as given.
        return HttpClient.getInstance().getHttpApi().deleteQuestionLogBatch(getToken(),logs);
    }

}
