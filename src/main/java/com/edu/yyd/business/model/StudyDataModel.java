package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 学习资料Model
 */
public class StudyDataModel extends BaseModel {

    /**
     * 查询历史资料
     */

    public Observable<ResponseBean<ResponsePageBean<StudyDataBean>>> queryStudyDataPage(String beginTime, String endTime, int page, int size){
        // No token is sent. The time strings go through unformatted, so callers must supply the
        // format the endpoint expects.
        return HttpClient.getInstance().getHttpApi().queryStudyDataPage(beginTime, endTime, page, size);
    }
}
