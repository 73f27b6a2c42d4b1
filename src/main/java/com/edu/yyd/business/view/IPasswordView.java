/*
 * Outcome callbacks for changing or setting a password; both paths report failure through one
 * shared callback.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;

public interface IPasswordView extends BaseView  {
    void changePasswordSuccess(String msg);

    void setPasswordSuccess(String msg);

    void passwordFail(String msg);

}
