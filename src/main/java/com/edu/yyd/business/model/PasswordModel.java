/*
 * Sends password updates with the token from BaseModel. A change passes both the old and new
 * passwords, while setting a password passes only the new one.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

public class PasswordModel extends BaseModel {

    /**
     * 修改密码
     */
    public Observable<ResponseBean> changePassword(String oldPassword, String newPassword){
        return HttpClient.getInstance().getHttpApi().changePassword((getToken()), oldPassword, newPassword);
    }

    /**
     * 设置密码
     */
    public Observable<ResponseBean> setPassword(String newPassword){

        // Unlike changePassword, no old password is sent here.
        return HttpClient.getInstance().getHttpApi().setPassword((getToken()), newPassword);
    }
}
