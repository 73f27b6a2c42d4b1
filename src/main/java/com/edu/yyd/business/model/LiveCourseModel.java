package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.LiveCourseBean;
import com.edu.yyd.bean.LstCourseInfo;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 直播课Model层
 */
public class LiveCourseModel extends BaseModel {


    /**
     * 获取直播课列表
     * @param type 套餐状态
     */
    public Observable<ResponseBean<LstCourseInfo<LiveCourseBean>>> getMyCourse(int type){
        // Only the type is sent with the token; the client does not choose a page or page size.
        return HttpClient.getInstance().getHttpApi().getMyCourse(getToken(),type);
    }

}
