/*
 * Checks the tab bar screen: tabs other than home open the login screen until a token is cached,
 * back must be pressed twice within two seconds to close, and a token replaced on the server logs
 * the user out. checkedTab idles the main looper before it reads the radio group, so clicks and
 * the work they post have taken effect. The tests share the cached login through ACacheUtil and
 * move the test clock to drive time-based behaviour.
 */
package com.edu.yyd.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.RadioGroup;

import com.edu.yyd.AccountTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.activity.my.SettingActivity;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.fragment.MeFragment;
import com.edu.yyd.fragment.SearchFragment;
import com.edu.yyd.fragment.StudyFragment;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabbarActivityTest extends AccountTestBase {
    private static int checkedTab(TabbarActivity activity) {
        // Runs pending main-thread work first, so a check change that is applied in a posted task
        // is seen.
        idle();
        return ((RadioGroup) activity.findViewById(R.id.rg)).getCheckedRadioButtonId();
    }

    @Test
    public void gatedTabsOpenLoginUntilATokenIsCached() {
        TabbarActivity activity = Robolectric.setupActivity(TabbarActivity.class);
        int[] gated = {R.id.tab_study, R.id.tab_search, R.id.tab_me};
        for (int tab : gated) {
            activity.findViewById(tab).performClick();
            // Each gated click records a start of LoginActivity while the check stays on home, so
            // no gated fragment shows without a token.
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.id.tab_home, checkedTab(activity));
        }

        // Once login has cached the token, the same clicks switch the tab and show the fragment at
        // the same index in shown.
        login(PHONE, PASSWORD);
        Class<?>[] shown = {StudyFragment.class, SearchFragment.class, MeFragment.class};
        for (int i = 0; i < gated.length; i++) {
            activity.findViewById(gated[i]).performClick();
            assertEquals(gated[i], checkedTab(activity));
            assertTrue(shown[i].isInstance(activity.mContent) && activity.mContent.isVisible());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The me tab shows the student the backend reports for the token.
        await(() -> texts(activity).contains("小明同学") && texts(activity).contains("95min"));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        TabbarActivity activity = Robolectric.setupActivity(TabbarActivity.class);
        activity.onBackPressed();
        assertEquals("再按一次退出", lastToast());
        // 2001 ms is just past the two-second window, so the next back counts as a first press
        // again and only warns.
        clock.advanceTimeBy(2001, TimeUnit.MILLISECONDS);
        idle();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes 1500 ms after the previous one, which is inside the window, so this
        // back closes the screen.
        clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenReplacedElsewhereLogsOutToHomeWithOneDialog() {
        LoginInfoBean mine = login(PHONE, PASSWORD);
        ActivityController<TabbarActivity> tabs = Robolectric.buildActivity(TabbarActivity.class).setup();
        // Pausing the tabs first makes the settings screen the resumed one, as when the user has
        // opened it on top.
        tabs.pause();
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        login(PHONE, PASSWORD); // another device replaces the token
        // Writing back the first login's data leaves the app holding a token that the backend has
        // since replaced.
        ACacheUtil.saveLoginInfo(context(), mine);

        // Each poll moves the clock one second, so a timer-driven check gets a chance to run. The
        // wait ends once both the student and the token are cleared from the cache.
        await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return ACacheUtil.getStudent(context()) == null && ACacheUtil.getToken(context()) == null;
        });
        // The logout closes the screen on top, keeps the tabs open and puts them back on home.
        assertTrue(setting.get().isFinishing() && !tabs.get().isFinishing());
        assertEquals(R.id.tab_home, checkedTab(tabs.get()));
        // a second later the dialog shows on the tabs, though the finished screen was the last one shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog's context wraps the tabs activity, so the dialog does not go away with the
        // finished settings screen.
        assertSame(tabs.get(), ((ContextWrapper) latestDialog().getContext()).getBaseContext());
        // The system then destroys the finished screen and resumes the tabs.
        setting.pause().stop();
        tabs.resume();
        setting.destroy();
        // Thirty more seconds of clock time after the tabs resume give any repeated check a chance
        // to show the dialog again, yet exactly one shown dialog with this title must remain.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "您的账号在其他设备登录，当前设备已退出登录".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
