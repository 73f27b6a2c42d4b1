/*
 * Settings screen holding a 4G video-playback switch and buttons to change the password, log out,
 * or close the account. The switch reads its start state from ACacheUtil and writes each change
 * back there. Log out and account closing each ask for confirmation in an AlertDialog. Both then
 * clear ACacheUtil and close every activity through the application instance; account closing does
 * so only after the server accepts a password-reset request.
 */
package com.edu.yyd.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.login.ModifyPasswordActivity;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.http.client.OnDisposableObserve;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.playVedio4gSwitch)
    Switch playVedio4gSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle("设置");
        if (ACacheUtil.isPlayVedio4g(this)) {
            playVedio4gSwitch.setChecked(true);
        }
        else {
            playVedio4gSwitch.setChecked(false);
        }
        playVedio4gSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle is saved at once, with no confirm step, so the cached flag always
                // matches the switch.
                ACacheUtil.setPlayVedio4g(SettingActivity.this,b);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Bound to the logout button through SettingActivity_ViewBinding, which forwards debounced
     * clicks here.
     */
    @OnClick(R.id.logoutBtn)
    void logoutBtnOnClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出登录吗？");
        // A null listener means cancelling only dismisses the dialog and nothing is cleared.
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The cache is cleared first, then every activity is finished, so no screen stays
                // open once the cached state is gone.
                ACacheUtil.clear(SettingActivity.this);
                ApplicationYYD.getInstance().finishAllActivitys();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.zxBtn)
    void zxBtnOnClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要注销账号吗？");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // The request sends the cached token and a new password. Because % binds tighter than
            // +, the modulo runs on the number before concatenation. The & Long.MAX_VALUE clears
            // the sign bit, so the suffix is a non-negative integer below 10^13 (at most 13
            // digits). The call runs on the io scheduler and its result is observed on the main
            // thread.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Deactivating the account resets its password to a random, unguessable value
                HttpClient.getInstance().getHttpApi().setPassword(ACacheUtil.getToken(ApplicationYYD.getInstance().getApplicationContext()),
                        "Yys@2021"+(new SecureRandom().nextLong() & Long.MAX_VALUE) % 10000000000000L).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new OnDisposableObserve<ResponseBean>() {
                    // Runs on the main thread, so it can show a toast and finish activities
                    // directly. It does the same cleanup as logout, but only after the server call
                    // succeeds.
                    @Override
                    public void success(ResponseBean bean) {
                        ToastUtil.showToast("注销成功");
                        ACacheUtil.clear(SettingActivity.this);
                        ApplicationYYD.getInstance().finishAllActivitys();
                    }

                    @Override
                    public void fail(String message) {
                        // On failure nothing is cleared and the user stays signed in on this
                        // screen.
                        ToastUtil.showToast("操作失败");

                    }
                });

            }
        });
        builder.create().show();
    }


    /**
     * Opens the password-change screen through BaseActivity's startActivity(Class) helper; this
     * screen stays on the back stack.
     */
    @OnClick(R.id.modifyBtn)
    void modifyBtnOnClick(View view) {
        startActivity(ModifyPasswordActivity.class);
    }
}
