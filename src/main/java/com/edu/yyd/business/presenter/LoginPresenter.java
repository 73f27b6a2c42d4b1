/*
 * Signs a user in by password or by phone verification code and reports the result to the login
 * view. Both methods send one request on the io scheduler and observe it on the Android main
 * thread. They then call loginSuccess with the result or loginFail with the message. Neither
 * method retries, so credentials are sent once per call. Only the password login shows and
 * dismisses a loading dialog.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.LoginModel;
import com.edu.yyd.business.view.ILoginView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginModel, ILoginView> {

    public void login(String account, String password) {
        // The dialog is shown before the request starts, and both callbacks below dismiss it, so
        // it closes on success and on failure alike.
        getView().showLoadingDialog("正在登录，请稍后...");
        getModel().login(account, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<LoginInfoBean>>() {
                    @Override
                    public void success(ResponseBean<LoginInfoBean> bean) {
                        // loginSuccess runs before the dialog is dismissed, so the view handles
                        // the result while the dialog is still showing.
                        getView().loginSuccess(bean.getResult());
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void fail(String msg) {
                        getView().loginFail(msg);
                        getView().dismissLoadingDialog();

                    }
                });
    }


    public void codeLogin(String phone, String verificationCode) {
        getModel().codeLogin(phone, verificationCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<LoginInfoBean>>() {
                    @Override
                    public void success(ResponseBean<LoginInfoBean> bean) {
                        getView().loginSuccess(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        getView().loginFail(msg);
                    }
                });
    }
}
