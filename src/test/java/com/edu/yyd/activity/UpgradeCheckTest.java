/*
 * Checks the version prompt on the tab bar screen. A newer version on the backend shows a dialog
 * whose update button opens a browser chooser. An up-to-date app or a failed request shows
 * nothing, and with no browser the button shows a toast instead. The tests set the installed
 * versionCode and the API base URL to choose which case the request meets.
 */
package com.edu.yyd.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.edu.yyd.BackendTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeCheckTest extends BackendTestBase {

    @Test
    public void newerVersionShowsDialogAndUpdateOpensBrowserChooser() {
        String apk = backend.baseUrl().replace("/jeecg-boot/api/", "/jeecg-boot/api/static/yyd-1.2.0.apk");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Robolectric's package manager resolves no intents unless told to, so a browser activity
        // is registered for viewing exactly this address; without it the update button would take
        // the toast path of the other test.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(view, browser);

        TabbarActivity activity = Robolectric.buildActivity(TabbarActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增拍照搜题\n2. 优化直播课表\n3. 修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The update button wraps the VIEW intent in a chooser instead of starting it directly,
        // and the inner intent carries the apk address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(apk, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void noDialogWhenUpToDateOrUnreachableAndToastWithoutBrowser() throws Exception {
        // background calls run at once, so the answer is in when the activity is set up
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With version code 3 the app counts as up to date, so setup ends with no dialog.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 3;
        Robolectric.buildActivity(TabbarActivity.class).setup();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With version code 1 a reachable backend offers an update, as the last step shows, so no
        // dialog here means the failed request is ignored.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 1;
        apiUrl(backend.baseUrl() + "gone/");
        Robolectric.buildActivity(TabbarActivity.class).setup();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        apiUrl(backend.baseUrl());
        Robolectric.buildActivity(TabbarActivity.class).setup();
        idle();
        // No browser is registered in this test, so the update button finds no viewer and shows a
        // toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请下载浏览器", lastToast());
    }
}
