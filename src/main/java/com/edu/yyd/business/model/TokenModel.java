/*
 * Asks the server to check the token from BaseModel; the response carries no typed data.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

public class TokenModel extends BaseModel {

    public Observable<ResponseBean> checkToken(){
        return HttpClient.getInstance().getHttpApi().checkToken(getToken());
    }
}
