/*
 * Lets a user set a password without giving an old one. Two fields must hold the same value, and
 * it must pass RegexUtils.isPassword, before PasswordPresenter.setPassword is called. Text
 * watchers enable or disable the submit button as the fields change. On success the activity
 * returns RESULT_OK to its caller and finishes, while a presenter failure is shown as a toast and
 * leaves the screen open.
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
import com.edu.yyd.business.presenter.PasswordPresenter;
import com.edu.yyd.business.view.IPasswordView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.RegexUtils;
import com.edu.yyd.utils.ToastUtil;

public class SetupPasswordActivity extends BaseActivity implements IPasswordView {
    @BindView(R.id.passwordEditText1)
    EditText passwordEditText1;
    @BindView(R.id.passwordEditText2)
    EditText passwordEditText2;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    @InjectPresenter
    PasswordPresenter passwordPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    /**
     * Each watcher looks only at its own field, so the button follows whichever field was edited
     * last: typing in field one after clearing field two enables it again, which is why
     * submitBtnOnClick still checks both fields for emptiness.
     */
    @OnTextChanged(value = R.id.passwordEditText1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged1(Editable editable) {
        if (editable != null && editable.length() > 0) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.passwordEditText2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged2(Editable editable) {
        if (editable != null && editable.length() > 0) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }

    }

    @OnClick(R.id.submitBtn)
    public void submitBtnOnClick(View view) {
        String pass1 = passwordEditText1.getText().toString();
        String pass2 = passwordEditText2.getText().toString();
        if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
            ToastUtil.showToast("请填写密码");
            return;
        }
        if (pass1.equals(pass2)) {
            // Only pass1 is checked against the format because at this point it equals pass2.
            if (RegexUtils.isPassword(pass1)) {
                passwordPresenter.setPassword(pass1);

            } else {
                ToastUtil.showToast("密码格式错误");
            }
        } else {
            ToastUtil.showToast("两次密码不一致");
        }
    }

    @Override
    public void setPasswordSuccess(String msg) {
        ToastUtil.showToast(msg);
        // No data Intent is returned, so the caller can rely only on the result code.
        setResult(RESULT_OK,null);
        finish();
    }

    @Override
    public void passwordFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Left empty because this screen only sets a password and never calls changePassword.
     */
    @Override
    public void changePasswordSuccess(String msg) {

    }
}
