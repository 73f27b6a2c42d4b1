/*
 * Builds the two login requests. Password login wraps phone and password in a JSON body and sends
 * it with the token from BaseModel, while code login passes the number and code as separate
 * arguments with no token.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 登录Model层
 */
public class LoginModel extends BaseModel {

    /**
     * 登录
     * @param mobile 手机号码
     * @param password 密码
     */
    public Observable<ResponseBean<LoginInfoBean>> login(String mobile, String password){
        JsonObject params = new JsonObject();
        // The mobile argument is stored under the key phone.
        params.addProperty("phone",mobile);
        params.addProperty("password",password);
        return HttpClient.getInstance().getHttpApi().login(getToken(),params);
    }

    /**
     * 验证码登陆
     * @param mobile 手机号码
     * @param code 验证码
     */
    public Observable<ResponseBean<LoginInfoBean>> codeLogin(String mobile, String code){

        return HttpClient.getInstance().getHttpApi().codeLogin(mobile,code);
    }
}
