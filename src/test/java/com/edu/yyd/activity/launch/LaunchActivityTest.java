/*
 * Drives the launch screen against the test backend through three starts: a first start with the
 * privacy-policy dialog, a start where the policy is rejected, and a later start with the
 * agreement already stored. Each test reaches the dialog by its "privacyPolicy" tag and reads the
 * stored "privacy_policy" preference. It reads navigation from the activity shadow's next started
 * intent. Main-looper time is advanced with idle, so the delayed hand-over to TabbarActivity can
 * be checked at chosen moments.
 */
package com.edu.yyd.activity.launch;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends BackendTestBase {

    @Test
    public void firstStartShowsPolicyAndAgreeingOpensTabsAfterDelay() {
        // setupActivity runs create, start and resume, so the dialog is already added when the
        // fragment manager is searched.
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag("privacyPolicy");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_agree).performClick();
        // The agreement is stored as soon as the button is clicked, before any delay runs.
        assertEquals("1", SharedPreferencesUtil.getInstance(activity).get("privacy_policy"));
        // The two idles bracket the hand-over: nothing has started at 2000 ms, and TabbarActivity
        // has started by 2600 ms.
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(600);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabbarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectingPolicyClosesWithoutStoringIt() {
        // the system re-creates the screen (after a rotation, say): its one dialog still answers
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup().recreate();
        LaunchActivity activity = launch.get();
        idle();
        // Exactly one fragment after re-creation means the restored dialog is not joined by a
        // second one from onCreate.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag("privacyPolicy");
        dialog.getView().findViewById(R.id.tv_reject).performClick();
        assertTrue(activity.isFinishing());
        // TextUtils.isEmpty treats null and "" alike, so either counts as not stored.
        assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getInstance(activity).get("privacy_policy")));
        // Idling well past the delay seen in the first test shows that rejecting also drops the
        // pending navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsPolicyAndDropsARefusedSession() {
        // With the agreement stored beforehand, the launch skips the dialog.
        SharedPreferencesUtil.getInstance(context()).put("privacy_policy", "1");
        // The first login's info is saved back after a second login, so the cache holds a token
        // the backend no longer accepts.
        LoginInfoBean mine = login(PHONE, PASSWORD);
        login(PHONE, PASSWORD); // another device replaces the token
        ACacheUtil.saveLoginInfo(context(), mine);

        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacyPolicy"));
        // The launch checks the session in the background and clears both student and token once
        // the backend refuses it; await polls until both are null.
        await(() -> ACacheUtil.getStudent(activity) == null && ACacheUtil.getToken(activity) == null);
        idle(2500);
        // The tab screen still opens after the delay, now without a session.
        assertEquals(TabbarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
