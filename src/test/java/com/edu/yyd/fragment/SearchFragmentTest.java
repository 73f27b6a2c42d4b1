package com.edu.yyd.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.search.CameraActivity;
import com.edu.yyd.activity.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends BackendTestBase {

    private ActivityController<TabbarActivity> controller;
    private TabbarActivity tabs;

    /** FileProvider keeps its roots' folders in a static cache; each test has new folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in (unless phone is null), opens the tabs, taps the search tab and waits for the tip. */
    private void openSearchTab(String phone, String password) {
        if (phone != null) {
            login(phone, password);
        }
        controller = Robolectric.buildActivity(TabbarActivity.class).setup();
        tabs = controller.get();
        click(tabs.findViewById(R.id.tab_search));
        await(() -> tip().length() > 0);
    }

    private String tip() {
        return ((TextView) tabs.findViewById(R.id.free_tip_view)).getText().toString();
    }

    private void searchText(String words) {
        ((EditText) tabs.findViewById(R.id.search_txt)).setText(words);
        tabs.findViewById(R.id.search_img).performClick();
    }

    /** Shows the tab again (as when back from another screen), which reloads the quota. */
    private void reshow() {
        ((TextView) tabs.findViewById(R.id.free_tip_view)).setText("");
        controller.pause().resume();
        await(() -> tip().length() > 0);
    }

    private Intent nextStarted(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertShowsQuestion1(Intent result) {
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        String shown = shadowOf((WebView) page.findViewById(R.id.resultWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("函数 f(x)=x² 在 x=1 处的导数是[]") && shown.contains("答案：2"));
    }

    /** Answers CameraActivity's capture request with a photo of these bytes, written where it asked. */
    private void takePhoto(CameraActivity camera, byte[] photo) throws Exception {
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(camera.getExternalCacheDir(), output.getLastPathSegment()).toPath(), photo);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Answers the system's permission dialog. */
    private void answerPermission(String name, boolean granted) {
        Intent request = shadowOf(tabs).getNextStartedActivity();
        assertEquals(name, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(tabs).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{name})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void freeSearchesTipAndNoneLeft() {
        openSearchTab("13900139000", "qwe12345");
        assertEquals("剩余免费搜题次数：1次", tip());
        searchText("没有这道题");
        awaitToast("未找到相关题目");
        reshow();
        assertEquals(tabs.getString(R.string.free_tip_none), tip());
        click(tabs.findViewById(R.id.free_img));
        Intent help = nextStarted(tabs);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("在线咨询", help.getStringExtra("title"));

        searchText("导数");
        awaitToast("免费搜题次数已用完，请购买搜题服务");
        click(tabs.findViewById(R.id.photograph));
        assertEquals("搜索次数已用尽，请购买服务", lastToast());
        assertNull(nextStarted(tabs));
    }

    @Test
    public void textSearchOpensResultPage() {
        openSearchTab(PHONE, PASSWORD);
        searchText("  导数  ");
        Dialog loading = latestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        Intent result = nextStarted(tabs);
        assertEquals("txt", result.getStringExtra("formType"));
        assertShowsQuestion1(result);
        reshow();
        assertEquals("剩余免费搜题次数：2次", tip());

        // the server gone: the search tells why
        backend.stop();
        searchText("导数");
        awaitToast("网络异常，请检查您的网络状态");
        assertNull(nextStarted(tabs));
    }

    @Test
    public void keywordRuleOnButtonAndKeyboardSearchKey() {
        openSearchTab(PHONE, PASSWORD);
        searchText(" 导 ");
        assertEquals("关键词过短，请重新输入", lastToast());
        EditText input = tabs.findViewById(R.id.search_txt);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, ShadowToast.shownToastCount());

        input.setText("  集合   子集 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        String html = nextStarted(tabs).getStringExtra("resultHtml");
        assertTrue(html.contains("集合 A={1,2,3} 的子集个数是[]") && !html.contains("导数"));
    }

    @Test
    public void quotaNotLoadedWhenBackendUnreachable() {
        login(PHONE, PASSWORD);
        backend.stop();
        openSearchTab(null, null);
        assertEquals(tabs.getString(R.string.free_tip_none), tip());
        assertEquals("网络异常，请检查您的网络状态", lastToast());
        click(tabs.findViewById(R.id.photograph));
        assertNull(nextStarted(tabs));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void photoSearchOpensResultPage() throws Exception {
        openSearchTab(PHONE, PASSWORD);
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(tabs.findViewById(R.id.photograph));
        Intent start = nextStarted(tabs);
        assertEquals(CameraActivity.class.getName(), start.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        takePhoto(camera, Files.readAllBytes(new File("stubs/backend/pic.png").toPath()));
        await(camera::isFinishing);
        assertShowsQuestion1(nextStarted(camera));
    }

    @Test
    public void photoPermissionsRefused() {
        openSearchTab(PHONE, PASSWORD);
        click(tabs.findViewById(R.id.photograph));
        answerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals("存储权限未打开", lastToast());
        click(tabs.findViewById(R.id.photograph));
        answerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerPermission(Manifest.permission.CAMERA, false);
        assertEquals("拍照权限未打开", lastToast());
        assertNull(nextStarted(tabs));
    }

    @Test
    public void photoWithoutMatchOrCancelled() throws Exception {
        openSearchTab(PHONE, PASSWORD);
        Intent start = new Intent(tabs, CameraActivity.class);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        takePhoto(camera, new byte[]{1, 2, 3});
        awaitToast("未找到相关题目");
        assertTrue(camera.isFinishing());
        assertNull(nextStarted(camera));

        camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        reshow();
        assertEquals("剩余免费搜题次数：2次", tip());

        // the server gone: the photo search tells why and closes
        backend.stop();
        camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        takePhoto(camera, new byte[]{1, 2, 3});
        awaitToast("网络异常，请检查您的网络状态");
        assertTrue(camera.isFinishing());
    }
}
