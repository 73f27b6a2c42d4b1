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

    public Observable<ResponseBean<ResponsePageBean<StudyDataBean>>> queryStudyDataPage(String testType, String fileType, int page, int size){
        // No token is sent. The type ids go through unchanged, so callers must supply the ids the
        // endpoint expects.
        return HttpClient.getInstance().getHttpApi().queryStudyDataPage(testType, fileType, page, size);
    }
}
