/*
 * Lets a signed-in user change their password. The submit click checks three text fields locally
 * and only then passes the old and new password to the injected PasswordPresenter, which answers
 * through the IPasswordView callbacks. On success the activity clears the local cache, closes
 * every open activity and, half a second later, broadcasts a switch-to-login action. A failure
 * only shows the message the presenter supplies.
 */
package com.edu.yyd.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.business.presenter.PasswordPresenter;
import com.edu.yyd.business.view.IPasswordView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.RegexUtils;
import com.edu.yyd.utils.ToastUtil;


public class ModifyPasswordActivity extends BaseActivity implements IPasswordView {

    @BindView(R.id.oldPassword)
    EditText oldPassword;
    @BindView(R.id.newPassword1)
    EditText newPassword1;
    @BindView(R.id.newPassword2)
    EditText newPassword2;

    @InjectPresenter
    PasswordPresenter passwordPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        setToolbarTitle("修改密码");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.submitBtn)
    public void submitBtnOnClick(View view) {
        // Checks run in field order and stop at the first problem, so each click shows one toast;
        // for example, an empty old password with mismatched new ones reports only the missing old
        // password.
        String oldPwd = oldPassword.getText().toString();
        String newPwd1 = newPassword1.getText().toString();
        String newPwd2 = newPassword2.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast("请填写原始密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd1)) {
            ToastUtil.showToast("请填写新密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtil.showToast("请填写确认密码");
            return;
        }
        // Equality is checked before format, so a mismatched pair reports the mismatch even if
        // both entries break the password rule.
        if (newPwd1.equals(newPwd2)) {
            if (RegexUtils.isPassword(newPwd1)) {
                passwordPresenter.changePassword(oldPwd, newPwd1);
            } else {
                ToastUtil.showToast("新密码格式不正确");
            }
        } else {
            ToastUtil.showToast("两次密码填写不一致");
        }
    }

    @Override
    public void changePasswordSuccess(String msg) {
        // The msg argument is shown as the toast text.
        ToastUtil.showToast(msg);

        ACacheUtil.clear(this);
        ApplicationYYD.getInstance().finishAllActivitys();
        // The broadcast is posted with a 500 ms delay, so it is sent after finishAllActivitys has
        // returned, still using this activity as the context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("ACTION_SWITCH_LOGIN");
                sendBroadcast(intent);
            }
        }, 500);
    }

    @Override
    public void passwordFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Left empty because this screen only changes passwords and never calls setPassword.
     */
    @Override
    public void setPasswordSuccess(String msg) {
    }
}
