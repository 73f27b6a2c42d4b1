/*
 * Loads pages of the user's work records and deletes a record by id. Both calls run on IO threads
 * without retry and deliver results on the main thread. A failed page load is dropped without
 * telling the view, while a failed delete passes its error message on.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WorkRecordBean;
import com.edu.yyd.business.model.WorkRecordModel;
import com.edu.yyd.business.view.IWorkRecordView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WorkRecordPresenter extends BasePresenter<WorkRecordModel, IWorkRecordView> {

    /**
     * page and pageSize reach the model unchanged. No range check happens here, so the server
     * decides what a zero or negative value means.
     */
    public void getWorkRecord(int page, int pageSize) {
        getModel().getWorkRecordList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<WorkRecordBean>>>() {
                    @Override
                    public void success(ResponseBean<ResponsePageBean<WorkRecordBean>> responseBean) {
                        // An empty page still arrives here as a success and is passed on like any
                        // other.
                        getView().showWorkRecord(responseBean.getResult());
                    }

                    // This is empty, so on failure the view keeps what it showed before and no
                    // error reaches the user.
                    @Override
                    public void fail(String errorMsg) {

                    }
                });
    }

    /**
     * Unlike the watch-record delete, this call forwards the error message to the view.
     */
    public void deleteWorkRecord(String id) {
        getModel()
                .deleteWorkRecord(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        getView().deleteWorkRecordSuccess();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().deleteWorkRecordFail(errorMsg);
                    }


                });
    }

}
