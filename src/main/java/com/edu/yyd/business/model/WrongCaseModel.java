/*
 * Fetches the courses that have wrong-answer records, and the wrong-answer records for one error
 * book id. Both requests are paged and sent with the token from BaseModel.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.WrongCaseBean;
import com.edu.yyd.bean.WrongCourseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 错题本Model层
 */
public class WrongCaseModel extends BaseModel {


    /**
     * 查询错题课程列表
     * @param page 页码
     * @param size 每页的记录数量
     */
    public Observable<ResponseBean<ResponsePageBean<WrongCourseBean>>> queryWrongCourse(int page, int size){

        return HttpClient.getInstance().getHttpApi().queryWrongCourse(getToken(),page,size);
    }

    /**
     *列表查询指定课程错题记录
     * @param errorBookId 错题本ID
     */
    public Observable<ResponseBean<ResponsePageBean2<WrongCaseBean>>> queryWrongCase(String errorBookId,int page, int size){

        // This page comes back as ResponsePageBean2 rather than the ResponsePageBean used for the
        // course list, so callers must read it through that type.
        return HttpClient.getInstance().getHttpApi().queryWrongCase(getToken(),errorBookId,page,size);
    }

}
