/*
 * Requests the banner list from the shared HTTP API with no token or parameters, and hands back
 * the response Observable unchanged.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.BannerBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

import java.util.List;

/**
 * 广告位Model层
 */
public class BannerModel extends BaseModel {

    /**
     * 广告位查询
     */
    public Observable<ResponseBean<List<BannerBean>>> queryBannerList(){
        return HttpClient.getInstance().getHttpApi().queryBannerList();
    }
}
