/*
 * Exercises the login screen: SMS login with its resend countdown, form checks that stop before
 * any request, password login, and a first login that goes through SetupPasswordActivity.
 * fillSmsForm is the shared setup. The countdown runs on the test clock, while idle drains the
 * main looper. Success is read from the student and token cached in ACacheUtil.
 */
package com.edu.yyd.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.edu.yyd.AccountTestBase;
import com.edu.yyd.R;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AccountTestBase {

    /**
     * Leaves the form ready to submit: it sends a code, waits for the backend to issue it, types
     * that exact code and ticks both agreements.
     */
    private void fillSmsForm(LoginActivity activity, String phone) {
        type(activity, R.id.phoneEditText, phone);
        click(activity.findViewById(R.id.sendCodeBtn));
        await(() -> backend.lastCode(phone) != null);
        type(activity, R.id.verificatEditText, backend.lastCode(phone));
        ((CheckBox) activity.findViewById(R.id.agreementCB)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.privacyCB)).setChecked(true);
    }

    @Test
    public void smsCodeStartsCountdownAndLogsIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Button send = activity.findViewById(R.id.sendCodeBtn);
        fillSmsForm(activity, PHONE);
        // triggerActions on each poll runs the clock's due work until the button shows the
        // 60-second label and is disabled.
        await(() -> {
            clock.triggerActions();
            return "重新发送(60)".equals(send.getText().toString()) && !send.isEnabled();
        });
        // Advancing 60 seconds ends the countdown, and idle delivers the UI update that restores
        // the first label.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertEquals("获取验证码", send.getText().toString());
        click(activity.findViewById(R.id.loginBtn));
        await(activity::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals("1", ACacheUtil.getStudent(activity).getStudentId());
        assertNotNull(ACacheUtil.getToken(activity));
    }

    @Test
    public void formChecksStopBeforeTheBackendThenPasswordLogsIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Button loginBtn = activity.findViewById(R.id.loginBtn);
        // A ten-digit number fails the length check first; an eleven-digit number the screen
        // refuses gets a different message.
        type(activity, R.id.phoneEditText, "1380013800");
        click(activity.findViewById(R.id.sendCodeBtn));
        assertEquals("手机号长度不对", lastToast());
        type(activity, R.id.phoneEditText, "12345678901");
        click(activity.findViewById(R.id.sendCodeBtn));
        assertEquals("请输入正确的手机号", lastToast());
        // The button is disabled here, yet the click helper still yields the format toast.
        assertFalse(loginBtn.isEnabled());
        click(loginBtn);
        assertEquals("手机号格式不正确", lastToast());
        type(activity, R.id.phoneEditText, PHONE);
        click(loginBtn);
        // The remaining checks run in order: code, then user agreement, then privacy policy.
        assertEquals("请填写验证码", lastToast());
        type(activity, R.id.verificatEditText, "123456");
        click(loginBtn);
        assertEquals("请同意：《用户注册协议》", lastToast());
        ((CheckBox) activity.findViewById(R.id.agreementCB)).setChecked(true);
        click(loginBtn);
        assertEquals("请同意：《隐私政策》", lastToast());
        // None of these failures reached the backend, since no code was ever issued.
        assertNull(backend.lastCode(PHONE));

        // Password mode reuses the same button, which now asks for a password.
        click(activity.findViewById(R.id.switchLoginType));
        click(loginBtn);
        assertEquals("请填写密码", lastToast());
        type(activity, R.id.passwordEditText, "wrong123");
        click(loginBtn);
        // awaitToast, because the wrong password needs a backend round trip.
        awaitToast("手机号或密码错误");
        assertNull(ACacheUtil.getToken(activity));
        type(activity, R.id.passwordEditText, PASSWORD);
        click(loginBtn);
        await(activity::isFinishing);
        assertEquals("1", ACacheUtil.getStudent(activity).getFirstLogin());
    }

    @Test
    public void firstLoginSetsAPasswordThatLogsInAfterwards() {
        // A phone with no account yet, whose first SMS login leads to password setup.
        String phone = "13700137000";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        fillSmsForm(activity, phone);
        click(activity.findViewById(R.id.loginBtn));
        await(() -> ACacheUtil.getToken(activity) != null);
        // Setup is started for a result, so the login screen stays open until the result is
        // delivered.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetupPasswordActivity.class.getName(), next.intent.getComponent().getClassName());

        SetupPasswordActivity setup = Robolectric.buildActivity(SetupPasswordActivity.class, next.intent).setup().get();
        View submit = setup.findViewById(R.id.submitBtn);
        type(setup, R.id.passwordEditText1, "newpass88");
        click(submit);
        // Checks run in order: an empty second field, then a mismatch, then a format error for a
        // short password.
        assertEquals("请填写密码", lastToast());
        type(setup, R.id.passwordEditText2, "newpass89");
        click(submit);
        assertEquals("两次密码不一致", lastToast());
        type(setup, R.id.passwordEditText1, "new");
        type(setup, R.id.passwordEditText2, "new");
        click(submit);
        assertEquals("密码格式错误", lastToast());
        type(setup, R.id.passwordEditText1, "newpass88");
        type(setup, R.id.passwordEditText2, "newpass88");
        click(submit);
        await(setup::isFinishing);
        assertEquals("设置密码成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // Login finishes only once RESULT_OK is delivered back to it.
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        // The new password now logs in, and the first-login flag reads "1".
        assertEquals("1", login(phone, "newpass88").getStudentInfo().getFirstLogin());
    }
}
