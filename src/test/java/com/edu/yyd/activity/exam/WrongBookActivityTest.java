/*
 * Walks the wrong-question book from the home button. The book lists courses with their counts, a
 * course that has questions opens its case list, and a case opens its detail in the web screen.
 * Each screen is built from the intent that the one before it recorded. The case list loads from
 * the backend ten cases at a time, which the test drives by pulling the refresh layout.
 */
package com.edu.yyd.activity.exam;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WrongBookActivityTest extends BackendTestBase {

    @Test
    public void homeEntryOpensTheBookAndACourseListsItsCasesWhichOpenTheirDetail() throws Exception {
        login(PHONE, PASSWORD);
        TabbarActivity tabs = Robolectric.buildActivity(TabbarActivity.class).setup().get();
        tabs.findViewById(R.id.wrongBookBtn).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WrongBookActivity.class.getName(), next.getComponent().getClassName());

        WrongBookActivity book = Robolectric.buildActivity(WrongBookActivity.class, next).setup().get();
        ListView courses = book.findViewById(R.id.listview);
        // Four children: a header row plus three courses. List positions count the header, so the
        // course rows are at 1 to 3.
        await(() -> courses.getChildCount() == 4);
        assertEquals("  我的课程\n高等数学\n11道题\n查看\n大学英语\n2道题\n查看\n阅读理解\n无错题\n", texts(courses));
        // Position 3 is the course with no wrong questions, and tapping it starts nothing.
        shadowOf(courses).performItemClick(3);
        assertNull(shadowOf(book).getNextStartedActivity());
        shadowOf(courses).performItemClick(1);
        next = shadowOf(book).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("errorBookId"));
        assertEquals("高等数学", next.getStringExtra("courseName"));

        WrongCaseListActivity cases = Robolectric.buildActivity(WrongCaseListActivity.class, next).setup().get();
        ListView list = cases.findViewById(R.id.listview);
        // The first page holds ten of the eleven cases.
        await(() -> list.getAdapter().getCount() == 10);
        assertTrue(texts(list).startsWith("1. 求 f(x)=x³ 的导数\n2025-08-30 20:50:00\n"));
        // Selecting the last row puts the list at its end, so a pull up asks for the next page.
        list.setSelection(9);
        idle();
        // a failed load-more (the server answers 404) leaves the page number for the next one
        ViewGroup refresh = cases.findViewById(R.id.refreshLayout);
        apiUrl(backend.baseUrl() + "gone/");
        // With the API pointed at a path that answers 404 the load-more fails, and the wait ends
        // when the layout's third child is hidden again.
        pull(refresh, -300);
        await(() -> refresh.getChildAt(2).getVisibility() == View.GONE);
        apiUrl(backend.baseUrl());
        // The retry, after the base URL is restored, brings in the eleventh case, which shows that
        // the failed attempt did not move the page number on.
        pull(refresh, -300);
        await(() -> list.getAdapter().getCount() == 11);
        shadowOf(list).performItemClick(10);
        Intent web = shadowOf(cases).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("错题详情", web.getStringExtra("title"));
        // The detail page gets the cached token, the case id 11 and type 1 as JSON.
        assertEquals("{\"token\":\"" + ACacheUtil.getToken(cases) + "\",\"wrongid\":\"11\",\"type\":1}", web.getStringExtra("jsonParams"));
    }
}
