/*
 * Loads one page of audition entries for the audition view. queryAuditionList asks the model for
 * the page and runs the request on the io scheduler. The result comes back on the Android main
 * thread and the page wrapper goes to showAuditionListView. A failed request is retried once, and
 * if it still fails, fail makes no view call.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.business.model.AuditionModel;
import com.edu.yyd.business.view.IAuditionView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuditionPresenter extends BasePresenter<AuditionModel, IAuditionView> {


    public void queryAuditionList(int pageNum, int pageSize) {
        getModel().queryAuditionList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<AuditionBean>>>() {

                    @Override
                    public void success(ResponseBean<ResponsePageBean<AuditionBean>> bean) {
                        // Passes the whole page wrapper from getResult to the view, not just its
                        // items.
                        getView().showAuditionListView(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }
}
