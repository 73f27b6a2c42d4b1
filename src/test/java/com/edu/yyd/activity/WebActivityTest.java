/*
 * Exercises the web screen that plays lessons and practice pages. How long a lesson stays open
 * decides whether study time and a watch record are sent, and the off-Wi-Fi setting decides
 * whether playback asks first. The practice page talks to the app through a JavaScript bridge.
 * open builds the screen from an intent recorded by the study tab or from one made in the test,
 * and network sets which connection type is reported. Results are checked with the backend itself
 * through the app's HttpClient, using the cached token.
 */
package com.edu.yyd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.edu.yyd.R;
import com.edu.yyd.StudyTestBase;
import com.edu.yyd.activity.my.MyWatchRecordActivity;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.wildma.pictureselector.PictureSelectActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends StudyTestBase {

    private int studyMinutes() {
        // Asks the backend directly and blocks for the first answer, so the count is what the
        // backend has stored, not what a screen shows.
        return HttpClient.getInstance().getHttpApi().getStudentInfo(ACacheUtil.getToken(context())).blockingFirst().getResult().getStudyTime();
    }

    private ActivityController<WebActivity> open(Intent intent) {
        // setClass changes the given intent in place, so a blank intent or one recorded from the
        // tabs starts WebActivity.
        return Robolectric.buildActivity(WebActivity.class, intent.setClass(context(), WebActivity.class)).setup();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available network of the given ConnectivityManager type, which is
        // how the tests switch between mobile data and Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void lessonWatchedAMinuteCountsRefreshesTheStudyTabAndIsLogged() {
        login(PHONE, PASSWORD);
        // A row shows the lesson title with its watched state on the next line, so this waits for
        // the lesson still marked as not watched.
        RecyclerView list = studyTab("1  导数的定义\n未观看");
        int before = studyMinutes();
        click(row(list, "1  导数的定义").findViewById(R.id.tv_visit_course));
        ActivityController<WebActivity> player = open(shadowOf(tabs).getNextStartedActivity());
        assertTrue(shadowOf(player.get().webView).getLastLoadedUrl().endsWith("/video/4003.html"));
        // Moving the start back 61 s makes the visit last more than a minute, and that is what
        // gets it reported when the screen closes; a close within a minute reports nothing, as the
        // iframe test shows.
        player.get().startPlayTime -= 61000;
        player.get().finish();
        player.pause().stop().destroy();

        // The backend gains one minute, then the study tab refreshes the row to watched, and the
        // record list shows the course and the lesson.
        await(() -> studyMinutes() == before + 1);
        await(() -> texts(list).contains("1  导数的定义\n已观看"));
        Activity records = Robolectric.setupActivity(MyWatchRecordActivity.class);
        await(() -> texts(records).contains("高等数学\n导数的定义\n"));

        // after a switch to another course tab its lesson goes out and is logged under that course
        click(find(list, "大学英语"));
        await(() -> texts(list).contains("1  常用词根"));
        click(row(list, "1  常用词根").findViewById(R.id.tv_visit_course));
        player = open(shadowOf(tabs).getNextStartedActivity());
        // The switch of course tab carries into the intent: the lesson opened now belongs to
        // course 2002.
        assertEquals("2002", player.get().getIntent().getBundleExtra("courseInfo").getString("courseId"));
        player.get().startPlayTime -= 61000;
        player.get().finish();
        player.pause().stop().destroy();
        // Waits until the first record on page 1, with ten per page, comes from course 2002.
        await(() -> "2002".equals(HttpClient.getInstance().getHttpApi().getWatchRecordList(ACacheUtil.getToken(context()), 1, 10)
                .blockingFirst().getResult().getRecords().get(0).getCourseId()));
    }

    @Test
    public void iframeLoadsAsDataAndVideoOffWifiAsksFirst() {
        login(PHONE, PASSWORD);
        Intent iframe = new Intent().putExtra("iframe", "<iframe src='" + backend.baseUrl() + "video/4002.html'></iframe>")
                .putExtra("isStudy", true).putExtra("courseInfo", new android.os.Bundle());
        // On mobile data, with playing off Wi-Fi not allowed, the screen asks before it plays.
        network(ConnectivityManager.TYPE_MOBILE);
        ActivityController<WebActivity> controller = open(iframe);
        WebActivity player = controller.get();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertEquals(context().getString(R.string.setting_no_wifi), shadowOf(ask).getMessage().toString());
        // Nothing is loaded when the question first shows; the 500 ms idle then lets the load
        // happen while the question is still unanswered.
        assertNull(shadowOf(player.webView).getLastLoadData());
        idle(500);
        // The iframe is rewritten with an allowfullscreen attribute and loaded as HTML data, not
        // by URL, so no loaded URL is recorded.
        assertTrue(shadowOf(player.webView).getLastLoadData().data.startsWith("<iframe allowfullscreen=\"true\""));
        assertNull(shadowOf(player.webView).getLastLoadedUrl());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(player.isFinishing());
        // closed within a minute: nothing reported
        controller.pause().stop().destroy();
        // No broadcast went out, because the screen was open for less than a minute.
        assertTrue(shadowOf((Application) context()).getBroadcastIntents().isEmpty());

        // no question when playing on mobile data is allowed, or on Wi-Fi
        int shown = ShadowDialog.getShownDialogs().size();
        // Comparing the dialog count before and after shows that neither the allowed mobile
        // setting nor Wi-Fi adds a question.
        ACacheUtil.setPlayVedio4g(context(), true);
        // A copy of the intent is passed each time, because open changes the intent it is given.
        open(new Intent(iframe));
        ACacheUtil.setPlayVedio4g(context(), false);
        network(ConnectivityManager.TYPE_WIFI);
        open(new Intent(iframe));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // nothing to show: the local fail page
        assertEquals("file:///android_asset/fail.html", shadowOf(open(new Intent()).get().webView).getLastLoadedUrl());
    }

    @Test
    public void practicePageTalksToTheAppThroughTheBridge() throws Exception {
        login(PHONE, PASSWORD);
        // tv_flag1 on the first lesson row opens that lesson's practice page instead of its video.
        click(row(studyTab("1  函数的概念"), "1  函数的概念").findViewById(R.id.tv_flag1));
        WebActivity page = open(shadowOf(tabs).getNextStartedActivity()).get();
        String params = page.getIntent().getStringExtra("jsonParams");
        // The page's parameters end with the lesson, course and package ids of that row.
        assertTrue(params.endsWith("\"id\":\"4001\",\"courseId\":\"2001\",\"packageId\":\"1001\"}"));
        // the page gets the login token, so it is fetched over https
        assertTrue(page.getIntent().getStringExtra("url").startsWith("https://"));
        ShadowWebView web = shadowOf(page.webView);
        // Robolectric's WebView never finishes a load on its own, so onPageFinished is called by
        // hand; the bridge script is injected at that point.
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge="));

        // receive feeds in a message as if the page had sent it on the dataFromApp handler. getMsg
        // is answered through _reply with the callback id js_1 and the launch parameters as a
        // quoted string.
        page.webView.receive("dataFromApp", "{\"action\":\"getMsg\"}", "js_1");
        assertEquals("WebViewJavascriptBridge._reply(\"js_1\"," + JSONObject.quote(params) + ");", web.getLastEvaluatedJavascript());

        page.webView.receive("dataFromApp", "{\"action\":\"photo\"}", "");
        // The photo action starts the picture picker for a result. The test writes a three-byte
        // file and returns its path under image_Path, as the picker would.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(page.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_Path", picture.getPath()));
        awaitToast("上传成功");
        // JSON escapes slashes as \/, so the escapes are undone before comparing with the
        // backend's upload address.
        String js = web.getLastEvaluatedJavascript().replace("\\/", "/");
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._call(\"dataToJs\",\"" + backend.baseUrl() + "upload/"));

        // backLearnView on the backApp handler closes the page.
        page.webView.receive("backApp", "{\"action\":\"backLearnView\"}", "");
        assertTrue(page.isFinishing());
    }
}
