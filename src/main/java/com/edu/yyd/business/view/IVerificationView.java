/*
 * Two-stage verification code flow: sending a code and checking it, each stage reporting success
 * or a failure message.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;

public interface IVerificationView extends BaseView{
    void  sendCodeSuccess();
    void  sendCodeFail(String msg);
    void  verificationSuccess();
    void  verificationFail(String  msg);
}
