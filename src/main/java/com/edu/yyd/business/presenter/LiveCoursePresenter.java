/*
 * Loads the courses of one type for the course view. getMyCourse asks the model and runs the
 * request on the io scheduler, retrying once on error. It passes the LstCourseInfo wrapper from
 * the result to showCourseList on the Android main thread. fail makes no view call, so a request
 * that still fails after the retry leaves the view unchanged.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.LiveCourseBean;
import com.edu.yyd.bean.LstCourseInfo;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.LiveCourseModel;
import com.edu.yyd.business.view.ILiveCourseView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCoursePresenter extends BasePresenter<LiveCourseModel, ILiveCourseView> {

    /**
     * type (the package status) is the only argument, so no page or page size is chosen.
     */
    public void getMyCourse(int type) {
        getModel().getMyCourse(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<LstCourseInfo<LiveCourseBean>>>() {
                    @Override
                    public void success(ResponseBean<LstCourseInfo<LiveCourseBean>> bean) {
                        // The LstCourseInfo wrapper goes to the view whole, so unwrapping its
                        // courses is left to showCourseList.
                        getView().showCourseList(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }


}
