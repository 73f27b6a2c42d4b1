/*
 * Fetches one page of audition lessons by passing the page number and page size straight to the
 * shared HTTP API, with no token, and returns the paged response as an Observable.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 试听课Model层
 */
public class AuditionModel extends BaseModel {

    /**
     * 试听课列表
     * @param pageNum 当前页
     * @param pageSize 页条数
     */
    public Observable<ResponseBean<ResponsePageBean<AuditionBean>>> queryAuditionList(int pageNum, int pageSize){
        return HttpClient.getInstance().getHttpApi().queryAuditionList(pageNum,pageSize);
    }

}
