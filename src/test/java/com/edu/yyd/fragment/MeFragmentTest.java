package com.edu.yyd.fragment;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.my.MyWatchRecordActivity;
import com.edu.yyd.activity.my.MyWorkRecordActivity;
import com.edu.yyd.activity.my.SettingActivity;
import com.edu.yyd.activity.my.UserInfoActivity;
import com.edu.yyd.activity.my.UserInfoActivityTest;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends BackendTestBase {

    private ActivityController<TabbarActivity> controller;
    private TabbarActivity tabs;

    private void openMeTab() {
        login(PHONE, PASSWORD);
        controller = Robolectric.buildActivity(TabbarActivity.class).setup();
        tabs = controller.get();
        click(tabs.findViewById(R.id.tab_me));
    }

    private String text(int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStudentInfoAndReloadsWhenShownAgain() throws Exception {
        openMeTab();
        await(() -> text(R.id.nicknameTextView).equals("小明同学"));
        assertEquals("95min", text(R.id.studyTimeTv));
        assertEquals("0min", text(R.id.durationText));
        UserInfoActivityTest.awaitPicture(tabs.findViewById(R.id.avatarImageView));

        // 5 minutes studied meanwhile
        JsonObject study = new JsonObject();
        study.addProperty("studentId", ACacheUtil.getStudent(tabs).getStudentId());
        study.addProperty("studyTime", 5);
        HttpClient.getInstance().getHttpApi().addStudyTime(ACacheUtil.getToken(tabs), study).blockingFirst();
        click(tabs.findViewById(R.id.tab_home));
        click(tabs.findViewById(R.id.tab_me));
        await(() -> text(R.id.studyTimeTv).equals("100min"));
        assertEquals("5min", text(R.id.durationText));
    }

    @Test
    public void withoutStudentSwitchesBackHome() {
        openMeTab();
        ACacheUtil.clear(tabs);
        controller.pause().resume();
        idle();
        assertTrue(((RadioButton) tabs.findViewById(R.id.tab_home)).isChecked());
        assertTrue(tabs.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).allMatch(f -> f instanceof HomeFragment));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        openMeTab();
        Class<?>[] screens = {UserInfoActivity.class, SettingActivity.class, MyWatchRecordActivity.class, MyWorkRecordActivity.class};
        int[] buttons = {R.id.userInfoBtn, R.id.settingBtn, R.id.watchRecordBtn, R.id.workRecordBtn};
        for (int i = 0; i < buttons.length; i++) {
            click(tabs.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareOpensChooserWithShareText() {
        openMeTab();
        click(tabs.findViewById(R.id.shareBtn));
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/download/app-android.html"));
    }
}
