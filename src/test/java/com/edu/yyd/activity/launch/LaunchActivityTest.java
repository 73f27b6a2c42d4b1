package com.edu.yyd.activity.launch;

import android.content.Intent;
import android.os.Looper;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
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
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag("privacyPolicy");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_agree).performClick();
        assertEquals("1", SharedPreferencesUtil.getInstance(activity).get("privacy_policy"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabbarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
