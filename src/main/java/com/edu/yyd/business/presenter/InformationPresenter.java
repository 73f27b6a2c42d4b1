/*
 * Feeds the information screen from three model requests: the list of information types, one
 * filtered page of information, and a short list without paging. Each method uses the same
 * pipeline: subscribe on the io scheduler, observe on the Android main thread, retry once, pass
 * through the view's bindAutoDispose, and subscribe with an OnDisposableObserve. On success that
 * observer hands getResult to one view method. Only queryFiveInfomation reports failures to the
 * view; the other two do nothing in fail.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.business.model.InformationModel;
import com.edu.yyd.business.view.IInformationView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InformationPresenter extends BasePresenter<InformationModel, IInformationView> {

    /**
     * Requests the type list, which arrives as a plain list and goes to showInformationType.
     */
    public void queryInformationTypeList() {
        // Results are observed on the main thread, so the view callbacks below run there and not
        // on the io thread that ran the request.
        getModel().queryInformationTypeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<List<InformationTypeBean>>>() {

                    @Override
                    public void success(ResponseBean<List<InformationTypeBean>> bean) {
                        getView().showInformationType(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }

    /**
     * contentTypeId and testType go to the model as given, and pageNum and pageSize select the page.
     * The request is retried once on error, so it may be sent twice.
     */
    public void queryInformation(String contentTypeId, String testType, int pageNum, int pageSize) {
        getModel().queryInformation(contentTypeId, testType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<InformationBean>>>() {

                    @Override
                    public void success(ResponseBean<ResponsePageBean<InformationBean>> bean) {
                        // Hands over the page wrapper itself rather than unwrapping its items.
                        getView().showInformation(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }

    /**
     * Takes no paging arguments, and its result is a plain list rather than the page wrapper used
     * by queryInformation.
     */
    public void queryFiveInfomation() {
        getModel().queryFiveInfomation()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<List<InformationBean>>>() {

                    @Override
                    public void success(ResponseBean<List<InformationBean>> bean) {
                        getView().showFiveInformation(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        // msg is passed through unchanged, unlike the empty fail handlers of the
                        // other two queries in this class.
                        getView().showFiveInformationFail(msg);
                    }
                });
    }
}
