package com.edu.yyd.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.edu.yyd.R;
import com.edu.yyd.StudyTestBase;
import com.edu.yyd.activity.live.LiveCourseActivity;
import com.edu.yyd.http.api.HttpApi;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyFragmentTest extends StudyTestBase {

    @Test
    public void studyTabShowsPackagesCoursesAndChapters() {
        login(PHONE, PASSWORD);
        RecyclerView list = studyTab("函数的概念");
        TabLayout packages = tabs.findViewById(R.id.tab_layout);
        assertEquals(3, packages.getTabCount());
        assertEquals("成考专升本全程班", packages.getTabAt(packages.getSelectedTabPosition()).getText());
        assertTrue(texts(list).contains("视频课程\n高等数学\n大学英语\n第一章 函数与极限\n1  函数的概念\n已观看\n课后练习\n课件\n去上课\n"
                + "2  数列的极限\n未观看\n课后练习\n去上课\n第二章 导数与微分\n1  导数的定义\n未观看\n课件\n去上课\n"));

        click(row(list, "第一章 函数与极限"));
        assertFalse(texts(list).contains("函数的概念"));
        click(row(list, "第一章 函数与极限"));
        assertTrue(texts(list).contains("1  函数的概念"));

        click(find(list, "大学英语"));
        await(() -> texts(list).contains("第一章 词汇\n1  常用词根\n已观看"));
        assertFalse(texts(list).contains("函数的概念"));

        // watched elsewhere; pulling the list down shows it
        JsonObject time = new JsonObject();
        time.addProperty("studyTime", 1);
        time.addProperty("sectionId", "4002");
        HttpClient.getInstance().getHttpApi().addStudyTime(ACacheUtil.getToken(context()), time).blockingFirst();
        SwipeRefreshLayout swipe = tabs.findViewById(R.id.lay_swipe_refresh);
        drag(swipe, 100, 10, 0, 1500, 50);
        assertTrue(swipe.isRefreshing());
        // its listener is called when the spinner animation ends on a drawn frame; Robolectric draws none
        ((StudyFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        await(() -> texts(list).contains("2  数列的极限\n已观看"));
        assertFalse(swipe.isRefreshing());

        // packages not in service (1002 not started, 1003 expired) hide the visit buttons and watch states
        for (int i = 1; i < 3; i++) {
            ((ViewGroup) packages.getChildAt(0)).getChildAt(i).performClick();
            String section = i == 1 ? "1  主旨题\n" : "1  解题思路\n";
            await(() -> texts(list).contains(section));
            assertNull(find(list, "去上课"));
            assertFalse(texts(list).contains("观看"));
        }
    }

    @Test
    public void liveReminderShowsTwoWeeksAndOpensClasses() {
        login(PHONE, PASSWORD);
        RecyclerView list = studyTab("上课时间");
        RecyclerView strip = (RecyclerView) find(list, "今").getParent().getParent();
        assertEquals(14, strip.getAdapter().getItemCount());
        assertEquals(7, strip.getChildCount());
        // classes today and in 1, 3 and 6 days (package 1001)
        for (int i = 0; i < 7; i++) {
            boolean dot = strip.getChildAt(i).findViewById(R.id.v_red_point).getVisibility() == View.VISIBLE;
            assertEquals("day " + i, i == 0 || i == 1 || i == 3 || i == 6, dot);
        }
        assertTrue(texts(list).contains("1\n【高等数学】导数的定义\n上课时间：00:00~08:00\n数学老师\n2\n【大学英语】常用词根"));

        click(row(list, "【大学英语】常用词根"));
        Intent live = shadowOf(tabs).getNextStartedActivity();
        assertTrue(live.getStringExtra("url").endsWith("/video/live4.html"));
        assertEquals("4005", live.getBundleExtra("courseInfo").getString("sectionId"));
        click(row(list, "【高等数学】导数的定义"));
        Intent iframe = shadowOf(tabs).getNextStartedActivity();
        assertNull(iframe.getStringExtra("url"));
        assertTrue(iframe.getStringExtra("iframe").contains("/video/live3.html"));

        click(strip.getChildAt(1).findViewById(R.id.tv_date));
        await(() -> texts(list).contains("1\n【高等数学】求导法则\n上课时间：19:00~21:00"));
        assertFalse(texts(list).contains("常用词根"));
        click(strip.getChildAt(2).findViewById(R.id.tv_date));
        await(() -> texts(list).contains("当天没有直播课"));

        // a fling to the second and last page loads 14 more days
        drag(strip, 350, 20, -300, 0, 6);
        idle(2000);
        assertEquals(28, strip.getAdapter().getItemCount());

        click(find(list, "全部"));
        assertEquals(LiveCourseActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPackagesOrNoServerShowTheEmptyView() {
        String phone = "13700137000";
        HttpApi api = HttpClient.getInstance().getHttpApi();
        api.sendCode("1", phone).blockingFirst();
        ACacheUtil.saveLoginInfo(context(), api.codeLogin(phone, backend.lastCode(phone)).blockingFirst().getResult());
        studyTab("学习中心\n暂无课程\n");
        assertFalse(tabs.findViewById(R.id.recycler_view).isShown());
        assertFalse(tabs.findViewById(R.id.iv_icon).isShown());

        // another student logs in over the tabs: back on them the page reloads
        login(PHONE, PASSWORD);
        controller.pause().resume();
        await(() -> texts(tabs).contains("1  函数的概念"));
        // and only once: coming back again keeps the page
        RecyclerView.Adapter<?> page = ((RecyclerView) tabs.findViewById(R.id.recycler_view)).getAdapter();
        int rows = page.getItemCount();
        controller.pause().resume();
        assertEquals(rows, page.getItemCount());

        // the server gone: a refresh shows the empty view and tells why
        backend.stop();
        ((StudyFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        awaitToast("网络异常，请检查您的网络状态");
        await(() -> tabs.findViewById(R.id.tv_empty).isShown() && !tabs.findViewById(R.id.recycler_view).isShown());
    }
}
