/*
 * Loads study package details, course details and the live course schedule for the study course
 * view. All three methods share one pipeline: the model request runs on the io scheduler and is
 * retried once on error. Its result or failure message then reaches a matching pair of view
 * methods on the Android main thread. The model calls are named differently from the presenter
 * methods: queryStudyCourseInfo calls queryChangePackage, and queryCourseInfo calls
 * queryChangeCourse.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.business.model.StudyCourseModel;
import com.edu.yyd.business.view.IStudyCourseView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyCoursePresenter extends BasePresenter<StudyCourseModel, IStudyCourseView> {

    /**
     * packageId goes to the model's queryChangePackage as given. The request is retried once on
     * error, so it may be sent twice.
     */
    public void queryStudyCourseInfo(String packageId) {
        getModel().queryChangePackage(packageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<StudyCourseBean>>() {

                    @Override
                    public void success(ResponseBean<StudyCourseBean> bean) {
                        // Each success hands over getResult unchanged and leaves any unwrapping to
                        // the view.
                        getView().showStudyCourseInfo(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        getView().onStudyCourseFail(msg);
                    }
                });
    }

    /**
     * courseId goes to queryChangeCourse as given, and the request is also retried once on error.
     */
    public void queryCourseInfo(String courseId) {
        getModel().queryChangeCourse(courseId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<CourseBean>>() {

                    @Override
                    public void success(ResponseBean<CourseBean> bean) {
                        getView().showCourseInfo(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        getView().onCourseFail(msg);
                    }
                });
    }

    /**
     * beginTime is sent as given, with no formatting here, unlike LiveCourseSchedulePresenter,
     * which builds its day text from a Date; the caller must supply text in the form the model
     * expects. The result is a LiveCourseScheduleBean, not the LiveCourseScheduleInfoBean used
     * there.
     */
    public void getLiveCourseScheduleInfo(String beginTime) {
        getModel().getLiveCourseScheduleInfo(beginTime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<LiveCourseScheduleBean>>() {

                    @Override
                    public void success(ResponseBean<LiveCourseScheduleBean> bean) {
                        getView().showLiveCourseSchedule(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        // Failures keep their message, unlike the empty fail handler in
                        // LiveCourseSchedulePresenter.
                        getView().onLiveCourseScheduleFail(msg);
                    }
                });
    }
}
