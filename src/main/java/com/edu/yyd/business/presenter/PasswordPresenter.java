/*
 * Changes an existing password or sets a new one, and reports the outcome to the password view.
 * Neither request is retried. success reads nothing from the response; each method passes a fixed
 * message to the view.
 */
package com.edu.yyd.business.presenter;

import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.PasswordModel;
import com.edu.yyd.business.view.IPasswordView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter extends BasePresenter<PasswordModel, IPasswordView> {

    public void changePassword(String oldPwd, String newPwd) {
        // ResponseBean is used raw here, and no result payload is read from it.
        getModel().changePassword(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {
                    @Override
                    public void success(ResponseBean bean) {
                        getView().changePasswordSuccess("修改密码成功");
                    }

                    @Override
                    public void fail(String msg) {
                        // The failure message from the observer reaches the view unchanged.
                        getView().passwordFail(msg);
                    }
                });
    }

    public void setPassword(String newPwd) {
        // Only the new password is sent; no old password goes to the model.
        getModel().setPassword(newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean>() {
                    @Override
                    public void success(ResponseBean bean) {
                        getView().setPasswordSuccess("设置密码成功");
                    }

                    @Override
                    public void fail(String msg) {
                        // Unlike changePassword, msg is ignored and a fixed failure message is
                        // always shown, so the view cannot tell why setting the password failed.
                        getView().passwordFail("设置密码失败");
                    }
                });
    }
}
