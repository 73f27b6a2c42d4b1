/*
 * Startup screen: on first run it shows the privacy dialog and waits for agreement, otherwise it
 * opens the tab screen after a delay. Agreement is stored under the "privacy_policy" preference
 * key, so the dialog appears only while that value is empty. Separately from the dialog, a cached
 * student starts a token check, and a failed check clears the cache.
 */
package com.edu.yyd.activity.launch;

import android.os.Handler;
import android.text.TextUtils;

import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.business.presenter.TokenPresenter;
import com.edu.yyd.business.view.ITokenView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.SharedPreferencesUtil;

public class LaunchActivity extends BaseActivity implements ITokenView {
    @InjectPresenter
    TokenPresenter tokenPresenter;

    @Override
    public void initView() {
        hideToolbarBack();

        // An empty or missing value means the user has not agreed yet; onAgree writes "1", so
        // later launches take the else branch.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).get("privacy_policy"))) {
            // A dialog the system restored (after a rotation, say) gets the listener again.
            PrivacyPolicyDialog restored = (PrivacyPolicyDialog) getSupportFragmentManager().findFragmentByTag("privacyPolicy");
            PrivacyPolicyDialog dialog = restored != null ? restored : PrivacyPolicyDialog.newInstance();
            dialog.setListener(new PrivacyPolicyDialog.Listener() {
                @Override
                public void onAgree() {
                    // The flag is written before the move on, so the dialog will not return even
                    // if this screen is torn down during the delay.
                    SharedPreferencesUtil.getInstance(LaunchActivity.this).put("privacy_policy", "1");
                    dialog.dismiss();
                    toMain();
                }

                @Override
                public void onReject() {
                    finish();
                }
            });
            // Only a fresh dialog is shown; a restored one is already attached under the same tag.
            if (restored == null) {
                dialog.show(getSupportFragmentManager(), "privacyPolicy");
            }
        } else {
            toMain();
        }

        // This runs whether or not the dialog is showing, so the check can finish while the user
        // is still reading.
        if (ACacheUtil.getStudent(this) != null) {
            tokenPresenter.checkToken();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    private void toMain() {
        // Waits 2.5 seconds, then opens the tab screen and finishes this one so back does not
        // return here.
        new Handler().postDelayed(() -> {
            startActivity(TabbarActivity.class);
            finish();
        }, 2500L);
    }


    @Override
    public void checkTokenSuccess() {

    }

    @Override
    public void checkTokenFail(int code, String msg) {
        ACacheUtil.clear(this);
    }
}
