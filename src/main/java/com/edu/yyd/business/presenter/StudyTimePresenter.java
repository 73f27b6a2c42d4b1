/*
 * Records study time in two ways: a daily counter passed straight to the model, and a server call
 * that reports time for one package, course and section. The server call has no retry and gives
 * the view no feedback, because both of its outcomes are only logged.
 */
package com.edu.yyd.business.presenter;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.StudyTimeModel;
import com.edu.yyd.business.view.IStudyTime;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyTimePresenter extends BasePresenter<StudyTimeModel, IStudyTime> {


    /**
     * The call is made on the caller's thread with no scheduler applied here, and any value the
     * model returns is not used.
     */
    public void addTodayStudyTime(int seconds) {
        getModel().addTodayStudyTime(seconds);
    }

    /**
     * There is no retry(1) here, so a failed report is attempted only once. The view is used only
     * for its bindAutoDispose converter and never hears the result.
     */
    public void addStudyTime(String studentId, int studyTime, String packageId, String courseId, String sectionId, int studyType) {
        getModel()
                .addStudyTime(studentId, studyTime, packageId, courseId, sectionId, studyType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        //添加学习时长
                        LogUtils.d("OK");
                    }

                    @Override
                    public void fail(String errorMsg) {
                        //添加学习时长
                        LogUtils.d(errorMsg);
                    }
                });
    }


}
