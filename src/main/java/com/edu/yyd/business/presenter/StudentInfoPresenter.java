/*
 * Loads the student's profile into the view and saves single profile fields. Each request runs on
 * the io scheduler with one retry, and its callbacks run on the Android main thread. Profile
 * results go to view methods. Edit results go to an onEditUserCallback passed in with each call,
 * so each edit reports to its own caller.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.business.model.StudentModel;
import com.edu.yyd.business.view.IStudentInfoView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudentInfoPresenter extends BasePresenter<StudentModel, IStudentInfoView> {

    public void getStudentInfo() {
        getModel().getStudentInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<StudentBean>>() {
                    @Override
                    public void success(ResponseBean<StudentBean> bean) {
                        getView().showStudentInfoView(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        getView().showStudentFail(msg);
                    }
                });
    }

    public void editUser(String key, String value, onEditUserCallback onEditUserCallback) {
        // key and value go to the model as given; because of retry(1), a failed edit may be sent a
        // second time.
        getModel().editUser(key, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {
                    @Override
                    public void success(ResponseBean bean) {
                        // The response body is not read; reaching success is the only sign that
                        // the edit succeeded.
                        onEditUserCallback.editUserSuccess();
                    }

                    @Override
                    public void fail(String msg) {
                        onEditUserCallback.editUserFail(msg);
                    }
                });
    }

    /**
     * Receives the outcome of one editUser call: editUserSuccess carries no data, and editUserFail
     * carries the observer's message.
     */
    public interface onEditUserCallback {
        void editUserSuccess();

        void editUserFail(String msg);
    }
}
