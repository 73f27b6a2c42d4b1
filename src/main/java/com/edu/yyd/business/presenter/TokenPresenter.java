/*
 * Asks the server whether the current token is still valid and tells the view the answer. The call
 * is retried once, then invokes either checkTokenSuccess or checkTokenFail with a code and message
 * on the main thread.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.TokenModel;
import com.edu.yyd.business.view.ITokenView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 检测TOKEN
 */
public class TokenPresenter extends BasePresenter<TokenModel, ITokenView> {

    public void checkToken() {

        getModel().checkToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {
                    @Override
                    public void success(ResponseBean responseBean) {
                        getView().checkTokenSuccess();
                    }

                    // This overload is empty because failure reporting is done by the two-argument
                    // overload below, which passes the error code on.
                    @Override
                    public void fail(String errorMsg) {

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // The code is forwarded along with the message so the view can branch on
                        // the kind of failure.
                        getView().checkTokenFail(code, errorMsg);
                    }
                });
    }
}
