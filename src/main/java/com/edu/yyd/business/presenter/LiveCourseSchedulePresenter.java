/*
 * Turns a Date into the day text the model expects and shows the live schedule returned for that
 * day. The request runs on the io scheduler with one retry, and the result reaches
 * showLiveSchedule on the Android main thread. fail makes no view call.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.LiveCourseScheduleModel;
import com.edu.yyd.business.view.ILiveCourseScheduleView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveCourseSchedulePresenter extends BasePresenter<LiveCourseScheduleModel, ILiveCourseScheduleView> {

    public void getLiveCourseSchedule(Date date) {
        // Formats with the device's default time zone as year, month and day joined by hyphens,
        // with the month and day zero-padded to two digits. A new formatter per call keeps
        // SimpleDateFormat, which holds mutable state, from being shared between calls.
        String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
        getModel().getLiveCourseScheduleInfo(dateText)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<LiveCourseScheduleInfoBean>>() {
                    @Override
                    public void success(ResponseBean<LiveCourseScheduleInfoBean> bean) {
                        getView().showLiveSchedule(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }

}
