/*
 * Exercises the settings screen opened from the me tab. Logout and account cancellation each
 * confirm through a dialog, clear the cached session and send the tab bar back to its home tab. A
 * password change shows a toast for each bad input, and a backend-accepted change then leads to
 * login. The 4G playback switch must persist across screen instances and decide whether a video
 * page warns. openSettings sets the tabs field that checkedTab reads, so checkedTab works only
 * after openSettings, and logsIn asks the backend directly which password it now accepts.
 */
package com.edu.yyd.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.edu.yyd.AccountTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.activity.login.ModifyPasswordActivity;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AccountTestBase {
    /**
     * Kept so a test can see which tab the bar shows once the settings screen has finished.
     */
    private TabbarActivity tabs;

    /** Logs in, then opens the me tab and its settings button, as a user does. */
    private SettingActivity openSettings() {
        login(PHONE, PASSWORD);
        ActivityController<TabbarActivity> controller = Robolectric.buildActivity(TabbarActivity.class).setup();
        tabs = controller.get();
        click(tabs.findViewById(R.id.tab_me));
        click(tabs.findViewById(R.id.settingBtn));
        // Pausing the bar mimics it going behind settings; the settings activity is built from the
        // intent the bar actually started, so the real launch intent is used.
        controller.pause();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    /**
     * The message is checked before the button is pressed, so a wrong prompt fails the test
     * instead of being confirmed.
     */
    private void confirm(String question, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(button));
    }

    private int checkedTab() {
        // Runs pending main-looper work first, so any tab switch triggered by settings closing has
        // happened before the checked radio id is read.
        idle();
        return ((RadioGroup) tabs.findViewById(R.id.rg)).getCheckedRadioButtonId();
    }

    /**
     * Blocks on the first login response and reports only whether the backend accepted it; the
     * result is not saved to the cache here.
     */
    private boolean logsIn(String password) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", PHONE);
        json.addProperty("password", password);
        return HttpClient.getInstance().getHttpApi().login(null, json).blockingFirst().isSuccess();
    }

    @Test
    public void logoutAsksThenClearsSessionAndReturnsHome() {
        SettingActivity activity = openSettings();
        assertEquals(R.id.tab_me, checkedTab());
        click(activity.findViewById(R.id.logoutBtn));
        confirm("确定要退出登录吗？", DialogInterface.BUTTON_POSITIVE);
        // Both the token and the student must be gone; the settings activity finishes while the
        // tab bar stays alive and shows home.
        assertTrue(ACacheUtil.getToken(activity) == null && ACacheUtil.getStudent(activity) == null);
        assertTrue(activity.isFinishing() && !tabs.isFinishing());
        assertEquals(R.id.tab_home, checkedTab());
    }

    @Test
    public void cancelAccountLocksTheOldPasswordAndClearsSession() {
        SettingActivity activity = openSettings();
        click(activity.findViewById(R.id.zxBtn));
        confirm("确定要注销账号吗？", DialogInterface.BUTTON_POSITIVE);
        awaitToast("注销成功");
        assertNull(ACacheUtil.getToken(activity));
        assertTrue(activity.isFinishing());
        assertEquals(R.id.tab_home, checkedTab());
        // Refusing the old password proves the account was cancelled on the backend, not only
        // logged out locally.
        assertFalse(logsIn(PASSWORD));
    }

    private void submit(ModifyPasswordActivity activity, String old, String new1, String new2) {
        type(activity, R.id.oldPassword, old);
        type(activity, R.id.newPassword1, new1);
        type(activity, R.id.newPassword2, new2);
        click(activity.findViewById(R.id.submitBtn));
    }

    @Test
    public void changePasswordChecksThenEndsSessionAtLogin() {
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.modifyBtn));
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // Each bad submit hits a different rule in order: an empty old password, two new passwords
        // that differ, a too-short new password ("new" matches itself, so only the format rule can
        // reject it), then a wrong old password that the backend rejects while the screen stays
        // open.
        submit(activity, "", "", "");
        assertEquals("请填写原始密码", lastToast());
        submit(activity, PASSWORD, "newpass88", "newpass89");
        assertEquals("两次密码填写不一致", lastToast());
        submit(activity, PASSWORD, "new", "new");
        assertEquals("新密码格式不正确", lastToast());
        submit(activity, "wrong123", "newpass88", "newpass88");
        awaitToast("原密码错误");
        assertFalse(activity.isFinishing());

        submit(activity, PASSWORD, "newpass88", "newpass88");
        awaitToast("修改密码成功");
        assertNull(ACacheUtil.getToken(activity));
        assertTrue(activity.isFinishing() && setting.isFinishing());
        assertEquals(R.id.tab_home, checkedTab());
        // Moves the clock on by 500 ms, so the delayed start of the login screen from the tab bar
        // shows up.
        idle(500);
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertFalse(logsIn(PASSWORD));
        assertTrue(logsIn("newpass88"));
    }

    /** Opens the settings, sets the switch and closes them; returns the state the screen opened with. */
    private boolean startSettingsAndSet(boolean allow) {
        // Each call builds a fresh screen with no extras, so the switch state it shows can only
        // come from what an earlier instance stored.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        Switch playOn4g = controller.get().findViewById(R.id.playVedio4gSwitch);
        boolean shown = playOn4g.isChecked();
        // Clicking only when the shown state differs leaves the switch at the wanted value;
        // running the lifecycle down to destroy ends this instance before the next call reads the
        // state.
        if (shown != allow) {
            playOn4g.performClick();
        }
        controller.pause().stop().destroy();
        return shown;
    }

    /** Opens a lesson video page and returns the prompt it shows, if any. */
    private AlertDialog openVideo() {
        String url = "https://p.bokecc.com/player?vid=1";
        // Clears recorded dialogs so a prompt left over from an earlier step can't be taken for
        // this page's prompt.
        ShadowAlertDialog.reset();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "课程")).setup().get();
        idle();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null) {
            assertEquals("提示", shadowOf(prompt).getTitle());
            assertEquals(page.getString(R.string.setting_no_wifi), shadowOf(prompt).getMessage());
        }
        return prompt;
    }

    @Test
    public void playOn4gSwitchKeepsStateAndDecidesPrompt() {
        // From the default off, the first call returns false and the second true, which proves the
        // setting persisted; with 4G allowed no prompt appears, and after setting it back to off
        // the warning dialog shows.
        assertFalse(startSettingsAndSet(true));
        assertTrue(startSettingsAndSet(true));
        assertNull(openVideo());
        assertTrue(startSettingsAndSet(false));
        assertFalse(startSettingsAndSet(false));
        assertTrue(openVideo().isShowing());
    }
}
