package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

import java.util.List;

/**
 * 帮助中心Model层
 */
public class InformationModel extends BaseModel {

    /**
     * 资讯-类型列表
     */
    public Observable<ResponseBean<List<InformationTypeBean>>> queryInformationTypeList(){
        // Sends no token, unlike the course and student models.
        return HttpClient.getInstance().getHttpApi().queryInformationTypeList();
    }

    /**
     * 前五条资讯
     */
    public Observable<ResponseBean<List<InformationBean>>> queryFiveInfomation(){
        // Takes no paging arguments, so how many items come back is not set here.
        return HttpClient.getInstance().getHttpApi().queryFiveInfomation();
    }

    /**
     * 资讯-详情列表
     * @param classifyCode 帮助中心类型编码
     * @param testType 考试类型
     * @param pageNumber 当前页
     * @param pageSize 页条数
     */
    public Observable<ResponseBean<ResponsePageBean<InformationBean>>> queryInformation(String classifyCode, String testType, int pageNumber, int pageSize){
        // Calls queryContentList; classifyCode and testType go through unchanged, with no null or
        // empty check here.
        return HttpClient.getInstance().getHttpApi().queryContentList(classifyCode,testType,pageNumber,pageSize);
    }
}
