/*
 * Runs the login screen in one of two modes, held in passwordLogin: SMS-code login, which initView
 * sets first, and password login. switchLoginType toggles the flag along with the matching set of
 * views. login validates the inputs for the current mode and calls LoginPresenter.login or
 * codeLogin, while sendCodeBtnOnClick asks VerificationPresenter for a code. Results come back
 * through the ILoginView and IVerificationView callbacks. On success the login info is cached, and
 * a first login leads to SetupPasswordActivity for a result, with this screen finishing only when
 * that activity returns RESULT_OK.
 */
package com.edu.yyd.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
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
import com.edu.yyd.widgets.NormalProgressDialog;

public class LoginActivity extends BaseActivity implements ILoginView, IVerificationView {

    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;

    @BindView(R.id.phoneLayoutLine)
    View phoneLayoutLine;

    /**
     * 验证码布局
     */
    @BindView(R.id.verificationLayout)
    FrameLayout verificationLayout;

    @BindView(R.id.verificationLayoutLine)
    View verificationLayoutLine;

    @BindView(R.id.switchLoginType)
    Button switchLoginType;

    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * 手机号
     */
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;

    /**
     * 密码登录 密码
     */
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    /**
     * 验证码
     */
    @BindView(R.id.verificatEditText)
    EditText verificatEditText;

    /**
     * 发送验证码
     */
    @BindView(R.id.sendCodeBtn)
    CounDownButton sendCodeBtn;

    @BindView(R.id.agreementCB)
    CheckBox agreementCB;

    @BindView(R.id.privacyCB)
    CheckBox privacyCB;

    @BindView(R.id.forgetPwdBtn)
    Button forgetPwdBtn;

    @BindView(R.id.agreementLayout)
    LinearLayout agreementLayout;

    @BindView(R.id.privacyLayout)
    LinearLayout privacyLayout;

    @BindView(R.id.loginVerificationTipTv)
    TextView loginVerificationTipTv;

    /**
     * True for password login and false for SMS-code login. login and switchLoginType both branch
     * on it, so it must stay in step with which layouts are visible.
     */
    private boolean passwordLogin; // 密码登录

    @InjectPresenter
    LoginPresenter loginPresenter;

    @InjectPresenter
    VerificationPresenter verificationPresenter;

    /**
     * Request code for the SetupPasswordActivity launch, matched again in onActivityResult.
     */
    int requestCode = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    /**
     * Puts the screen into SMS-code mode. The visibility set here is the same one switchLoginType
     * applies when switching back from password mode, so a change to one needs the same change in
     * the other.
     */
    @Override
    public void initView() {
        passwordLogin = false;
        phoneLayoutLine.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
        verificationLayout.setVisibility(View.VISIBLE);
        verificationLayoutLine.setVisibility(View.VISIBLE);
        switchLoginType.setText("密码登录");
        agreementLayout.setVisibility(View.VISIBLE);
        privacyLayout.setVisibility(View.VISIBLE);
        loginVerificationTipTv.setVisibility(View.VISIBLE);
        forgetPwdBtn.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        passwordLogin = false;
    }

    /**
     * Flips the mode and swaps the views. Code mode shows the verification layout, the agreement
     * and privacy rows and the tip, and hides the forgot-password button; password mode does the
     * reverse. The button text names the mode that the next tap switches to.
     */
    @OnClick(R.id.switchLoginType)
    public void switchLoginType(View view) {
        if (passwordLogin) {
            passwordLogin = false;
            phoneLayoutLine.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            verificationLayout.setVisibility(View.VISIBLE);
            verificationLayoutLine.setVisibility(View.VISIBLE);
            switchLoginType.setText("密码登录");
            agreementLayout.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.VISIBLE);
            loginVerificationTipTv.setVisibility(View.VISIBLE);
            forgetPwdBtn.setVisibility(View.GONE);
        } else {
            passwordLogin = true;
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayoutLine.setVisibility(View.VISIBLE);
            verificationLayout.setVisibility(View.GONE);
            verificationLayoutLine.setVisibility(View.GONE);
            switchLoginType.setText("验证码登录");
            agreementLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.GONE);
            loginVerificationTipTv.setVisibility(View.GONE);
            forgetPwdBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads all three fields every time but uses only the pair for the current mode. Nothing is
     * sent unless the matching check method returns true.
     */
    @OnClick(R.id.loginBtn)
    public void login() {
        String phone = phoneEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        String smsCode = verificatEditText.getText().toString();
        if (passwordLogin) {
            if (checkPhonePwd(phone, pwd)) {
                loginPresenter.login(phone, pwd);
            }
        } else {
            if (checkPhoneSms(phone, smsCode)) {
                loginPresenter.codeLogin(phone, smsCode);
            }
        }
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.userAgreement)
    void userAgreementClick(View view) {
        // Opens WebActivity with an empty title and a fixed page address. privacyClick below does
        // the same for the privacy page.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", "http://portal.example:8090/jeecg-boot/api/content/userregister.html");
        startActivity(intent);
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.privacyTV)
    void privacyClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", "http://portal.example:8090/jeecg-boot/api/content/usersecrets.html");
        startActivity(intent);
    }

    @OnClick(R.id.forgetPwdBtn)
    public void forgetPwdBtnClick(View view) {
        startActivity(FindPasswordActivity.class);
    }

    /**
     * Checks length before the pattern so a wrong-length number gets its own message. For example,
     * a 10-digit input stops at the length check, while 11 digits that RegexUtils rejects get the
     * second message. The 60-second countdown starts only for a number that passes both checks.
     */
    @OnClick(R.id.sendCodeBtn)
    public void sendCodeBtnOnClick(View view) {
        String phone = phoneEditText.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showToast("手机号长度不对");
            return;
        }
        if (RegexUtils.isPhoneNumber(phone)) {
            sendCodeBtn.start(60);
            verificationPresenter.sendCode("1", phone);
        } else {
            ToastUtil.showToast("请输入正确的手机号");
        }
    }

    /**
     * Enables the login button only while the phone field matches RegexUtils. login still
     * rechecks, because the password or code may be empty.
     */
    @OnTextChanged(value = R.id.phoneEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        if (!RegexUtils.isPhoneNumber(editable.toString())) {
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setEnabled(true);
        }
    }

    /**
     * Password mode needs only a valid phone and a non-empty password; the agreement and privacy
     * boxes are not checked here.
     */
    private boolean checkPhonePwd(String phone, String pwd) {
        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast("手机号格式不正确");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请填写密码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: phone format, empty
     * code, the agreement box, then the privacy box. The two box messages append their labels from
     * string resources.
     */
    private boolean checkPhoneSms(String phone, String smsCode) {
        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast("手机号格式不正确");
            return false;
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast("请填写验证码");
            return false;
        } else if (!agreementCB.isChecked()) {
            ToastUtil.showToast("请同意：" + getResources().getString(R.string.login_regist_agreement));
            return false;
        } else if (!privacyCB.isChecked()) {
            ToastUtil.showToast("请同意：" + getResources().getString(R.string.login_privacy_agreement));
            return false;
        }
        return true;
    }

    /**
     * Stores the login info before deciding where to go. A first-login value of "0" opens
     * SetupPasswordActivity for a result and keeps this screen open; any other value finishes at
     * once.
     */
    @Override
    public void loginSuccess(LoginInfoBean data) {
        ACacheUtil.saveLoginInfo(this, data);
        // "0" 表示第一次登录
        String firstLogin = data.getStudentInfo().getFirstLogin();
        ToastUtil.showToast("登录成功");
        if (firstLogin.equals("0")) {
            startActivityForResult(new Intent(this, SetupPasswordActivity.class), requestCode);
        } else {
            finish();
        }
    }

    /**
     * Finishes only when the request code matches and SetupPasswordActivity returned RESULT_OK. A
     * cancelled result, such as pressing back, leaves the login screen in place.
     */
    @Override
    protected void onActivityResult(int rCode, int resultCode, @Nullable Intent data) {
        if (rCode == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void loginFail(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showLoadingDialog(String message) {
        NormalProgressDialog.showLoading(this, message, false);
    }

    @Override
    public void dismissLoadingDialog() {
        NormalProgressDialog.stopLoading();
    }

    /**
     * A successful send leaves the running countdown as it is, and a failed send only shows the
     * message. The verification callbacks below stay empty because this screen never calls
     * checkSmsCode.
     */
    @Override
    public void sendCodeSuccess() {

    }

    @Override
    public void sendCodeFail(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void verificationSuccess() {
    }

    @Override
    public void verificationFail(String message) {

    }
}
