/*
 * Login screen contract: success carries the returned login info, failure carries a message, and
 * the screen also controls a loading dialog around the request.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.LoginInfoBean;

public interface ILoginView extends BaseView {
    void loginSuccess(LoginInfoBean loginInfoBean);
    void loginFail(String  msg);
    void showLoadingDialog(String msg);
    void dismissLoadingDialog();
}
