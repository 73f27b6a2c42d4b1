/*
 * Asks the server for the newest published app version and compares its version code with the
 * installed one. A strictly higher server code calls newVersionApp with the server's info. An
 * equal or lower code calls oldVersionApp. A failure that remains after one retry also calls
 * oldVersionApp, so an error is treated the same as being up to date.
 */
package com.edu.yyd.business.presenter;

import android.content.Context;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.UpgradeAppBean;
import com.edu.yyd.business.model.UpgradeAppModel;
import com.edu.yyd.business.view.IUpgradeAppView;
import com.edu.yyd.http.client.OnDisposableObserve;
import com.edu.yyd.utils.AppInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 升级APP
 */
public class UpgradeAppPresenter extends BasePresenter<UpgradeAppModel, IUpgradeAppView> {

    /**
     * The context is needed only to read the installed version code inside the success callback.
     */
    public void queryMaxVersionAppInfo(Context context) {

        getModel().queryMaxVersionAppInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<UpgradeAppBean>>() {
                    @Override
                    public void success(ResponseBean<UpgradeAppBean> responseBean) {

                        // The comparison is strictly greater-than. For example, server 12 against
                        // installed 12 goes to oldVersionApp, while server 13 against installed 12
                        // goes to newVersionApp.
                        if (responseBean.getResult().getVersionCode() > AppInfoUtil.getVersionCode(context)) {
                            getView().newVersionApp(responseBean.getResult());
                        } else {
                            getView().oldVersionApp();
                        }
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().oldVersionApp();
                    }

                });
    }

}
