/*
 * Fetches one page of study materials filtered by test type and file type, and hands either the
 * page or an error message to the view. The request runs on the IO scheduler and is retried once
 * after an error. Its outcome is delivered on the Android main thread, so the view callbacks may
 * touch the UI.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.business.model.StudyDataModel;
import com.edu.yyd.business.view.IStudyDataView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 学习资料
 */
public class StudyDataPresenter extends BasePresenter<StudyDataModel, IStudyDataView> {

    public void queryStudyDataPage(String testType, String fileType, int pageIndex, int pageSize) {

        // subscribeOn moves the request onto IO threads and observeOn moves the callbacks onto the
        // main thread. retry(1) resubscribes once after an error, so fail is called only if the
        // second attempt also fails.
        getModel().queryStudyDataPage(testType, fileType, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<StudyDataBean>>>() {
                    @Override
                    public void success(ResponseBean<ResponsePageBean<StudyDataBean>> responseBean) {
                        // Only the result part of the response goes to the view; the wrapper's
                        // other fields are dropped.
                        getView().showStudyDataView(responseBean.getResult());
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().showStudyDataFail(errorMsg);
                    }

                });
    }

}
