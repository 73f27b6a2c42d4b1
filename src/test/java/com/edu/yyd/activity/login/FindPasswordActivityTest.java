/*
 * Walks the forgotten-password path from the login screen: it requests a code, rejects a wrong
 * code without storing a session, then accepts the backend's real code. The real code logs the
 * user in and opens SetupPasswordActivity. backend.lastCode reads the code the test backend
 * issued, so the test never has to know it.
 */
package com.edu.yyd.activity.login;

import com.edu.yyd.AccountTestBase;
import com.edu.yyd.R;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FindPasswordActivityTest extends AccountTestBase {

    @Test
    public void checkedCodeLogsInAndOpensSetupPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The forget-password button is reached after switching the login type.
        click(login.findViewById(R.id.switchLoginType));
        click(login.findViewById(R.id.forgetPwdBtn));
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        type(activity, R.id.phoneEditText, PHONE);
        click(activity.findViewById(R.id.countDownButton));
        // The code is typed only after the backend has recorded one for this phone.
        await(() -> backend.lastCode(PHONE) != null);
        type(activity, R.id.verificationEditText, "000000");
        click(activity.findViewById(R.id.nextStepBtn));
        awaitToast("验证码错误");
        // A rejected code leaves no token cached.
        assertNull(ACacheUtil.getToken(activity));

        type(activity, R.id.verificationEditText, backend.lastCode(PHONE));
        click(activity.findViewById(R.id.nextStepBtn));
        // The screen finishes only after the backend accepts the code and the session is cached.
        await(activity::isFinishing);
        assertEquals("1", ACacheUtil.getStudent(activity).getStudentId());
        assertEquals(SetupPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
