/*
 * Queries the app info for the highest available version, with no token or parameters, and returns
 * the response Observable.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.UpgradeAppBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

public class UpgradeAppModel extends BaseModel {

    public Observable<ResponseBean<UpgradeAppBean>> queryMaxVersionAppInfo(){
        return HttpClient.getInstance().getHttpApi().queryMaxVersionAppInfo();
    }
}
