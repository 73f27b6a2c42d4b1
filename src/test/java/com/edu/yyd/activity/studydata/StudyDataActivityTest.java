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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyDataActivityTest extends BackendTestBase {

    /** DownloadManager keeps the storage folder of the test that made it; each test has its own. */
    public static void freshDownloadManager() throws Exception {
        Field f = DownloadManager.class.getDeclaredField("downloadManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    static ListView list(StudyDataListFragment f) {
        return f.getView().findViewById(R.id.studyDataListview);
    }

    @Test
    public void examTypesAsTabsEachWithFiveFileTypePagesFromTheBackend() {
        StudyDataActivity a = Robolectric.setupActivity(StudyDataActivity.class);
        TabLayout examTabs = (TabLayout) ((LinearLayout) a.findViewById(R.id.customTitleView)).getChildAt(0);
        TabLayout fileTabs = a.findViewById(R.id.fileTabLayout);
        ViewPager pager = a.findViewById(R.id.fileViewPager);
        assertEquals(4, examTabs.getTabCount());
        assertEquals("模拟试卷", pager.getAdapter().getPageTitle(4));

        StudyDataListFragment all = (StudyDataListFragment) a.fragmentList.get(0);
        await(() -> list(all).getAdapter().getCount() == 4);

        pager.setCurrentItem(3);
        StudyDataListFragment papers = (StudyDataListFragment) a.fragmentList.get(3);
        await(() -> papers.getView() != null && texts(list(papers)).startsWith("2024年成考数学真题\n上传时间：2025-07-20\n下载\n")
                && list(papers).getAdapter().getCount() == 1);

        examTabs.getTabAt(1).select();
        StudyDataListFragment other = (StudyDataListFragment) a.fragmentList.get(0);
        assertEquals(5, fileTabs.getTabCount());
        await(() -> other.getView() != null && texts(list(other)).contains("网络教育统考真题"));

        // pull up: page 2 is empty and appended; pull down: page 1 replaces the list
        ViewGroup refresh = other.getView().findViewById(R.id.refreshLayout);
        View footer = refresh.getChildAt(2);
        pull(refresh, -300);
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
        assertEquals(3, list(other).getAdapter().getCount());
        View header = refresh.getChildAt(1);
        pull(refresh, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        await(() -> header.getVisibility() == View.GONE);
        assertEquals(3, list(other).getAdapter().getCount());
    }

    @Test
    public void downloadNeedsALoginThenSavesTheFileAndMarksTheRow() throws Exception {
        freshDownloadManager();
        StudyDataActivity a = Robolectric.setupActivity(StudyDataActivity.class);
        StudyDataListFragment all = (StudyDataListFragment) a.fragmentList.get(0);
        await(() -> list(all).getChildCount() == 4);
        View row = list(all).getChildAt(0);
        row.findViewById(R.id.downloadBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, DBHelper.getInstance().getAll().length);

        login(PHONE, PASSWORD);
        row.findViewById(R.id.downloadBtn).performClick();
        awaitToast("下载完成，进入'我的'进行查看");
        DownloadRecord r = DBHelper.getInstance().getOne("101");
        File file = new File(Environment.getExternalStorageDirectory(), "syyd/成考数学公式汇总.txt");
        assertEquals(1, r.getStatus());
        assertEquals(file.getPath(), r.getFilePath());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("《成考数学公式汇总》"));
        await(() -> list(all).getChildAt(0).findViewById(R.id.statusImageView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(all).getChildAt(1).findViewById(R.id.statusImageView).getVisibility());
        // the finished mark starts nothing: the record stays finished
        list(all).getChildAt(0).findViewById(R.id.downloadBtn).performClick();
        assertEquals(1, DBHelper.getInstance().getOne("101").getStatus());
    }
}
