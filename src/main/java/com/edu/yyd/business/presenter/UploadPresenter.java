/*
 * Uploads the file named by fileUrl through the model's uploadAvatar call and drives a loading
 * indicator around it. The indicator is shown before the request starts and hidden after either
 * outcome, with one retry in between.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.UploadModel;
import com.edu.yyd.business.view.IUploadView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 上传文件
 */
public class UploadPresenter extends BasePresenter<UploadModel, IUploadView> {


    public void uploadFile(String fileUrl) {
        // The indicator is shown on the caller's thread before subscribing, so it stays visible
        // through the retry as well.
        getView().showUploadLoading();
        getModel()
                .uploadAvatar(fileUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponseBean<String>>>() {
                    @Override
                    public void success(ResponseBean<ResponseBean<String>> responseBean) {
                        // The view receives the outer response's message, not the nested
                        // ResponseBean held in the result.
                        getView().uploadSuccess(responseBean.getMessage());
                        // Each branch hides the indicator after its result callback. Any new
                        // outcome branch needs its own hide call, or the indicator stays up.
                        getView().hideUploadLoading();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().uploadFail(errorMsg);
                        getView().hideUploadLoading();
                    }
                });
    }
}
