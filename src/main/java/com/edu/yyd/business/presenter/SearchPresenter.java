/*
 * Runs the three search requests behind the search view: a search index load, a text search and an
 * image search. searchIndex goes through OnDisposableObserve like the other presenters. The text
 * and image searches subscribe a plain DisposableObserver to the raw ResponseBody and tell a
 * result page from an error themselves. Those two show the loading state first and hide it in
 * every callback. No request here is retried, so each call sends a single request.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.SearchIndexBean;
import com.edu.yyd.business.model.SearchResultModel;
import com.edu.yyd.business.view.ISearchView;
import com.edu.yyd.http.client.OnDisposableObserve;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SearchPresenter extends BasePresenter<SearchResultModel, ISearchView> {

    /**
     * Index data arrives as a SearchIndexBean in getResult and goes to searchIndexSucceed, while
     * failures pass their message to searchIndexFail.
     */
    public void searchIndex() {
        getModel().searchIndex()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<SearchIndexBean>>() {
                    @Override
                    public void success(ResponseBean<SearchIndexBean> bean) {
                        getView().searchIndexSucceed(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        getView().searchIndexFail(msg);
                    }
                });
    }


    /**
     * searchPageByTxt also shows the loading state itself, so either entry point leaves the view in
     * the loading state.
     */
    public void searchBytxt(String content) {
        getView().showSearchLoading();
        searchPageByTxt(content);
    }

    public void searchPageByTxt(String content) {
        getView().showSearchLoading();
        // A raw ResponseBody is observed instead of a ResponseBean, so the body can be an HTML
        // page rather than JSON.
        getModel().searchPageByTxt(content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Loading is hidden here and again in onComplete, so a successful response
                        // calls hideSearchLoading twice; the view method must tolerate repeated
                        // calls.
                        getView().hideSearchLoading();
                        try {
                            // This local content holds the response text and shadows the search
                            // query parameter. string() reads the whole body into memory and can
                            // throw IOException, which is handled below.
                            String content = responseBody.string();
                            // a successful search returns an HTML page, otherwise a JSON error response
                            if (content.contains("<!DOCTYPE html>")) {
                                SearchIndexBean bean = new SearchIndexBean();
                                bean.setResultHtml(content);
                                getView().searchBytxtSucceed(bean);
                            } else {
                                // Any body without the doctype marker is parsed as a ResponseBean
                                // only so that getMessage can be handed to searchBytxtFail.
                                ResponseBean bean = new Gson().fromJson(content, ResponseBean.class);
                                getView().searchBytxtFail(bean.getMessage());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body that cannot be read is reported with the same fixed network
                            // message that onError uses.
                            getView().searchBytxtFail("网络异常，请检查您的网络状态");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideSearchLoading();
                        // Any error from the request ends here with the fixed network message,
                        // after the loading state is cleared.
                        getView().searchBytxtFail("网络异常，请检查您的网络状态");
                    }

                    @Override
                    public void onComplete() {
                        getView().hideSearchLoading();
                    }

                });
    }

    /**
     * Uploads the image at imgPath as a multipart form part named file, with the file's own name
     * as the part's filename. It then handles the reply the same way searchPageByTxt does, but
     * through the searchByImg view methods.
     */
    public void searchByImg(String imgPath) {
        getView().showSearchLoading();
        File file = new File(imgPath);
        // The part's body declares multipart/form-data with UTF-8 and takes its bytes from the
        // File itself.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        getModel().searchPageByImg(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        getView().hideSearchLoading();
                        try {

                            String content = responseBody.string();
                            // a successful search returns an HTML page, otherwise a JSON error response
                            if (content.contains("<!DOCTYPE html>")) {
                                SearchIndexBean bean = new SearchIndexBean();
                                bean.setResultHtml(content);
                                getView().searchByImgSucceed(bean);
                            } else {
                                ResponseBean bean = new Gson().fromJson(content, ResponseBean.class);
                                getView().searchByImgFail(bean.getMessage());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            getView().searchByImgFail("网络异常，请检查您的网络状态");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideSearchLoading();
                        getView().searchByImgFail("网络异常，请检查您的网络状态");
                    }

                    @Override
                    public void onComplete() {
                        // Together with the hide in onNext, a successful image search also hides
                        // the loading state twice.
                        getView().hideSearchLoading();
                    }
                });
    }
}
