/*
 * Tests the study material screen. Exam types become tabs in the custom title, and each tab has
 * five file-type pages in a pager whose lists load from the backend and page on pulls. A failed
 * page load must still end the footer. Re-creating the screen keeps its pages and destroying it
 * unregisters the fragments' download receivers. The second test checks that a download first
 * needs a login, then writes the file under external storage, records it as finished and marks its
 * row. freshDownloadManager is shared with other tests that download.
 */
package com.edu.yyd.activity.studydata;

import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.fragment.StudyDataListFragment;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.manager.DownloadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyDataActivityTest extends BackendTestBase {

    /** DownloadManager keeps the storage folder of the test that made it; each test has its own. */
    public static void freshDownloadManager() throws Exception {
        // Clears the static field by reflection, so the manager is made again for this test and
        // not reused with an earlier test's folder.
        Field f = DownloadManager.class.getDeclaredField("downloadManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    static ListView list(StudyDataListFragment f) {
        // Needs the fragment's view; the tests therefore wait for getView() to be non-null before
        // reading a page's list.
        return f.getView().findViewById(R.id.studyDataListview);
    }

    @Test
    public void examTypesAsTabsEachWithFiveFileTypePagesFromTheBackend() throws Exception {
        ActivityController<StudyDataActivity> screen = Robolectric.buildActivity(StudyDataActivity.class).setup();
        StudyDataActivity a = screen.get();
        // The exam tabs have no id of their own and are found as the first child of the custom
        // title layout.
        TabLayout examTabs = (TabLayout) ((LinearLayout) a.findViewById(R.id.customTitleView)).getChildAt(0);
        TabLayout fileTabs = a.findViewById(R.id.fileTabLayout);
        ViewPager pager = a.findViewById(R.id.fileViewPager);
        assertEquals(4, examTabs.getTabCount());
        // Page index 4 is the fifth and last file type.
        assertEquals("模拟试卷", pager.getAdapter().getPageTitle(4));

        StudyDataListFragment all = (StudyDataListFragment) a.fragmentList.get(0);
        await(() -> list(all).getAdapter().getCount() == 4);

        // Moving to page 3 lets the pager bring up that fragment, whose list then loads by itself;
        // the wait also needs exactly one row.
        pager.setCurrentItem(3);
        StudyDataListFragment papers = (StudyDataListFragment) a.fragmentList.get(3);
        await(() -> papers.getView() != null && texts(list(papers)).startsWith("2024年成考数学真题\n上传时间：2025-07-20\n下载\n")
                && list(papers).getAdapter().getCount() == 1);

        examTabs.getTabAt(1).select();
        // Choosing another exam tab puts a new fragment at index 0, so it is read again instead of
        // reusing the earlier one.
        StudyDataListFragment other = (StudyDataListFragment) a.fragmentList.get(0);
        assertEquals(5, fileTabs.getTabCount());
        await(() -> other.getView() != null && texts(list(other)).contains("网络教育统考真题"));

        // pull up: page 2 is empty and appended; pull down: page 1 replaces the list
        ViewGroup refresh = other.getView().findViewById(R.id.refreshLayout);
        // The footer and header are found only by position, children 2 and 1 of the refresh
        // layout.
        View footer = refresh.getChildAt(2);
        // A negative distance pulls up for page 2, which is empty, so the count stays 3 once the
        // footer hides; a positive pull reloads page 1, which replaces the list instead of adding
        // to it, so the count is 3, not 6.
        pull(refresh, -300);
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
        assertEquals(3, list(other).getAdapter().getCount());
        View header = refresh.getChildAt(1);
        pull(refresh, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        await(() -> header.getVisibility() == View.GONE);
        assertEquals(3, list(other).getAdapter().getCount());
        // a failed pull up (the server answers 404) ends too
        apiUrl(backend.baseUrl() + "gone/");
        pull(refresh, -300);
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
        apiUrl(backend.baseUrl());

        // the system re-creates the screen (after a rotation, say): the pages keep their types,
        // and another exam type replaces them
        StudyDataActivity again = screen.recreate().get();
        ViewPager pages = again.findViewById(R.id.fileViewPager);
        // Asks the adapter for the fragment at the current page, which is the one actually shown
        // after re-creation.
        StudyDataListFragment shown = (StudyDataListFragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        await(() -> shown.getView() != null && texts(list(shown)).contains("网络教育统考真题"));
        ((TabLayout) ((LinearLayout) again.findViewById(R.id.customTitleView)).getChildAt(0)).getTabAt(2).select();
        StudyDataListFragment english = (StudyDataListFragment) again.fragmentList.get(0);
        await(() -> english.getView() != null && texts(list(english)).contains("公共英语三级真题")
                && pages.getAdapter().instantiateItem(pages, 0) == english);
        // and the screen gone, its pages no longer listen for downloads
        screen.destroy();
        // No registered receiver may be a class nested in StudyDataListFragment once the screen is
        // destroyed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver.getClass().getEnclosingClass() == StudyDataListFragment.class));
    }

    @Test
    public void downloadNeedsALoginThenSavesTheFileAndMarksTheRow() throws Exception {
        freshDownloadManager();
        StudyDataActivity a = Robolectric.setupActivity(StudyDataActivity.class);
        StudyDataListFragment all = (StudyDataListFragment) a.fragmentList.get(0);
        await(() -> list(all).getChildCount() == 4);
        View row = list(all).getChildAt(0);
        row.findViewById(R.id.downloadBtn).performClick();
        // Without a login the tap starts the login screen and records nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, DBHelper.getInstance().getAll().length);

        login(PHONE, PASSWORD);
        row.findViewById(R.id.downloadBtn).performClick();
        awaitToast("下载完成，进入'我的'进行查看");
        // the worker thread that saved it is done
        await(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop"))));
        DownloadRecord r = DBHelper.getInstance().getOne("101");
        File file = new File(Environment.getExternalStorageDirectory(), "syyd/成考数学公式汇总.txt");
        // Status 1 is the finished state this test expects; the path is the file under the
        // external storage folder.
        assertEquals(1, r.getStatus());
        assertEquals(file.getPath(), r.getFilePath());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("《成考数学公式汇总》"));
        await(() -> list(all).getChildAt(0).findViewById(R.id.statusImageView).getVisibility() == View.VISIBLE);
        // Only the downloaded row shows the mark.
        assertEquals(View.GONE, list(all).getChildAt(1).findViewById(R.id.statusImageView).getVisibility());
        // the finished mark starts nothing: the record stays finished
        list(all).getChildAt(0).findViewById(R.id.downloadBtn).performClick();
        assertEquals(1, DBHelper.getInstance().getOne("101").getStatus());
    }
}
