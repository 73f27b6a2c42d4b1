/*
 * Reads the student's profile and edits it one field at a time, with both requests sent with the
 * token from BaseModel.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.http.client.HttpClient;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 学生信息Model层
 */
public class StudentModel extends BaseModel {

    /**
     * 个人信息
     */
    public Observable<ResponseBean<StudentBean>> getStudentInfo(){
        return HttpClient.getInstance().getHttpApi().getStudentInfo(getToken());
    }

    /**
     * 修改学生信息
     * @param key 修改内容的key
     * @param value 修改内容的value
     */
    public Observable<ResponseBean> editUser(String key, String value){
        // The JSON body holds exactly one property whose name the caller chooses, so each call
        // updates a single field. For example, key k and value v send {"k":"v"}.
        final JsonObject params = new JsonObject();
        params.addProperty(key,value);
        return HttpClient.getInstance().getHttpApi().userEdit(getToken(),params);
    }
}
