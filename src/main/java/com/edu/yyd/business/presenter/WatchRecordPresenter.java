/*
 * Manages the user's watch history through three server calls: loading a page of records, adding
 * one record for a watched section, and deleting records by id. All three run on IO threads
 * without retry and report on the main thread. A failed page load is dropped silently, while the
 * add and delete calls tell the view whether they worked. The add call reads the view once at its
 * start instead of calling getView inside its callbacks.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WatchRecordBean;
import com.edu.yyd.business.model.WatchRecordModel;
import com.edu.yyd.business.view.IWatchRecord;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WatchRecordPresenter extends BasePresenter<WatchRecordModel, IWatchRecord> {


    /**
     * Unlike the study-data and wrong-question queries, this paged load has no retry(1).
     */
    public void getWatchRecord(int page, int pageSize) {
        getModel().getWatchRecordList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<WatchRecordBean>>>() {
                    @Override
                    public void success(ResponseBean<ResponsePageBean<WatchRecordBean>> responseBean) {
                        // Only the page part of the response goes to the view.
                        getView().showWatchRecord(responseBean.getResult());
                    }

                    // This is empty, so a failed load leaves the view as it was and shows no error
                    // message.
                    @Override
                    public void fail(String errorMsg) {

                    }
                });
    }


    /**
     * Logs one watch of a section; the view hears whether it was saved. WebActivity calls this
     * while it is destroyed, so the view is held here: it is detached before the answer comes.
     */
    public void addWatchRecord(String courseId, String endTime, String packageId, int seconds, String sectionId, String startTime, int type) {
        // The same captured object supplies the bindAutoDispose converter and receives both
        // callbacks, so getView is not consulted again after this line.
        final IWatchRecord view = getView();
        // The seconds, start time and end time are sent as given; nothing here checks that they
        // agree with each other.
        getModel()
                .addViewLog(courseId, endTime, packageId, seconds, sectionId, startTime, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        view.addWatchRecordSuccess();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        view.addWatchRecordFail();
                    }
                });
    }

    /**
     * The id string is passed to the model's deleteViewLogBatch unchanged.
     */
    public void deleteWatchRecord(String id) {
        getModel()
                .deleteViewLogBatch(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        getView().deleteWatchRecordSuccess();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        // Neither delete callback receives the error text; the view gets only the
                        // bare outcome.
                        getView().deleteWatchRecordFail();
                    }


                });
    }


}
