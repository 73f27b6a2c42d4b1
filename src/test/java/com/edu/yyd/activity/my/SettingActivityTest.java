package com.edu.yyd.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends BackendTestBase {

    /** Opens the settings, sets the switch and closes them; returns the state the screen opened with. */
    private boolean startSettingsAndSet(boolean allow) {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        Switch playOn4g = controller.get().findViewById(R.id.playVedio4gSwitch);
        boolean shown = playOn4g.isChecked();
        if (shown != allow) {
            playOn4g.performClick();
        }
        controller.pause().stop().destroy();
        return shown;
    }

    /** Opens a lesson video page and returns the prompt it shows, if any. */
    private AlertDialog openVideo() {
        String url = "https://p.bokecc.com/player?vid=1";
        ShadowAlertDialog.reset();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "课程")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null) {
            assertEquals("提示", shadowOf(prompt).getTitle());
            assertEquals(page.getString(R.string.setting_no_wifi), shadowOf(prompt).getMessage());
        }
        return prompt;
    }

    @Test
    public void playOn4gSwitchKeepsStateAndDecidesPrompt() {
        assertFalse(startSettingsAndSet(true));
        assertTrue(startSettingsAndSet(true));
        assertNull(openVideo());
        assertTrue(startSettingsAndSet(false));
        assertFalse(startSettingsAndSet(false));
        assertTrue(openVideo().isShowing());
    }
}
