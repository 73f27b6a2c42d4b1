/*
 * Handles SMS verification codes in two independent calls: sending a code of a given type to a
 * phone number, and checking a code the user entered against a number. Neither call retries. Each
 * failure goes straight to the view's matching fail method on the main thread.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.VerificationModel;
import com.edu.yyd.business.view.IVerificationView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证码
 */
public class VerificationPresenter extends BasePresenter<VerificationModel, IVerificationView> {

    /**
     * The stream is not resubscribed on error, so one call makes exactly one send request.
     */
    public void sendCode(String type, String tel) {

        getModel().sendCode(type, tel)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        getView().sendCodeSuccess();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().sendCodeFail(errorMsg);
                    }


                });
    }


    /**
     * The presenter keeps no state between sendCode and this call, so the caller must supply the
     * phone number again.
     */
    public void checkSmsCode(String tel, String code) {

        getModel().checkSmsCode(tel, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        // Success carries no data; the view learns only that the check passed.
                        getView().verificationSuccess();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        getView().verificationFail(errorMsg);
                    }


                });

    }
}
