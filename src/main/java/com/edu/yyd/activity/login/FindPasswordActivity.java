/*
 * Drives the forgotten-password screen, where the user enters a phone number, requests an SMS code
 * and submits it. A valid submission is first checked through VerificationPresenter.checkSmsCode.
 * When that succeeds, the same phone and code go to LoginPresenter.codeLogin. A successful login
 * caches the login info and moves on to SetupPasswordActivity. The presenters answer through the
 * IVerificationView and ILoginView callbacks, so the steps run as check, then login, then
 * navigation.
 */
package com.edu.yyd.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.business.presenter.LoginPresenter;
import com.edu.yyd.business.presenter.VerificationPresenter;
import com.edu.yyd.business.view.ILoginView;
import com.edu.yyd.business.view.IVerificationView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.RegexUtils;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.CounDownButton;

public class FindPasswordActivity extends BaseActivity implements IVerificationView, ILoginView {

    @BindView(R.id.countDownButton)
    CounDownButton countDownButton;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.verificationEditText)
    EditText verificationEditText;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;

    @InjectPresenter
    VerificationPresenter verificationPresenter;

    @InjectPresenter
    LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Validates the phone first, so an invalid number neither starts the 60-second countdown nor
     * sends a request. The countdown starts before the send, and sendCodeFail only shows the
     * message without resetting it.
     */
    @OnClick(R.id.countDownButton)
    public void countDownButtonClick(View view) {
        String phone = phoneEditText.getText().toString();
        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast("手机号格式不正确");
            return;
        }
        countDownButton.start(60);
        verificationPresenter.sendCode("2", phone);
    }

    /**
     * Keeps the next-step button enabled only while the phone field holds a number RegexUtils
     * accepts. The click handler still rechecks because it also needs a non-empty code.
     */
    @OnTextChanged(value = R.id.phoneEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        if (!RegexUtils.isPhoneNumber(editable.toString())) {
            nextStepBtn.setEnabled(false);
        } else {
            nextStepBtn.setEnabled(true);
        }
    }

    @OnClick(R.id.nextStepBtn)
    protected void nextStepBtnClick(View view) {
        String phone = phoneEditText.getText().toString();
        String code = verificationEditText.getText().toString();
        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast("手机号格式不正确");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请填写验证码");
            return;
        }
        // Only the code check is requested here; the login itself happens later, in
        // verificationSuccess.
        verificationPresenter.checkSmsCode(phone, code);
    }

    @Override
    public void sendCodeSuccess() {

    }

    @Override
    public void sendCodeFail(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Re-reads both fields instead of reusing the values checked in nextStepBtnClick, so text
     * edited while the check was in flight is what codeLogin receives.
     */
    @Override
    public void verificationSuccess() {
        String phone = phoneEditText.getText().toString();
        String code = verificationEditText.getText().toString();
        loginPresenter.codeLogin(phone, code);
    }

    @Override
    public void verificationFail(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Saves the returned login info through ACacheUtil, opens SetupPasswordActivity and finishes,
     * so going back does not return to this screen.
     */
    @Override
    public void loginSuccess(LoginInfoBean data) {
        ACacheUtil.saveLoginInfo(this, data);
        startActivity(SetupPasswordActivity.class);
        finish();
    }

    @Override
    public void loginFail(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * No loading dialog is shown on this screen; both dialog callbacks do nothing.
     */
    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

}
