/*
 * Loads the wrong-question book at two levels: a page of courses, then a page of wrong questions
 * for one book id. Both calls run on IO threads, are retried once after an error, and report to
 * the view on the main thread. The view receives either the page or the error message. The
 * question list comes in a different page wrapper, ResponsePageBean2, from the one used for the
 * course list.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.WrongCaseBean;
import com.edu.yyd.bean.WrongCourseBean;
import com.edu.yyd.business.model.WrongCaseModel;
import com.edu.yyd.business.view.IWrongCaseView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 错题本
 */
public class WrongCasePresenter extends BasePresenter<WrongCaseModel, IWrongCaseView> {

    /**
     * Loads one page of wrong-question courses, by page number and page size.
     */
    public void queryWrongCourse(int pageNo, int pageSize) {

        // retry(1) resubscribes once, so the view sees showWrongCourseListFail only after two
        // attempts have failed.
        getModel().queryWrongCourse(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean<WrongCourseBean>>>() {

                    @Override
                    public void success(ResponseBean<ResponsePageBean<WrongCourseBean>> responseBean) {
                        getView().showWrongCourseList(responseBean.getResult());
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().showWrongCourseListFail(errorMsg);
                    }


                });
    }


    //查询错题列表
    public void queryWrongCase(String errorBookId, int pageNo, int pageSize) {
        // errorBookId selects whose questions are paged. Nothing here checks that it is non-null
        // or that it came from an earlier queryWrongCourse result.
        getModel().queryWrongCase(errorBookId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<ResponsePageBean2<WrongCaseBean>>>() {

                    @Override
                    public void success(ResponseBean<ResponsePageBean2<WrongCaseBean>> responseBean) {
                        // The view receives the ResponsePageBean2 result directly, so it must read
                        // that wrapper's fields rather than those of ResponsePageBean.
                        getView().showWrongCaseList(responseBean.getResult());
                    }

                    @Override
                    public void fail(String errorMsg) {
                        // Only the message reaches the view here, whereas the token check also
                        // forwards a code.
                        getView().showWrongCaseListFail(errorMsg);
                    }
                });

    }
}
