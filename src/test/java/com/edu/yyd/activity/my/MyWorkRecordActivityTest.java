/*
 * Drives the homework record screen reached from the me tab against the test backend. After login
 * it waits for the rows to load and checks one row's text. Tapping that row must start the
 * practice page over https, with the token and the record, course and package ids passed as JSON.
 * The test then enters selection, ticks that row and deletes it, and expects the other two records
 * to remain.
 */
package com.edu.yyd.activity.my;

import android.content.Intent;
import android.widget.ListView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;

import static com.edu.yyd.activity.my.MyWatchRecordActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWorkRecordActivityTest extends BackendTestBase {

    @Test
    public void meTabOpensHomeworkRecordsWithCountsAndARowReopensItsPractice() {
        login(PHONE, PASSWORD);
        MyWorkRecordActivity a = opened(MyWorkRecordActivity.class, R.id.workRecordBtn);
        ListView list = a.findViewById(R.id.listview);
        // Rows arrive asynchronously, so the test waits for three children; the row at child index
        // 1 is the one checked, tapped and later deleted, so the assertions depend on the
        // backend's seeded order.
        await(() -> list.getChildCount() == 3);
        assertEquals("高等数学\n数列的极限\n2025-08-29\n已完成：4/10\n", texts(list.getChildAt(1)));
        shadowOf(list).performItemClick(1);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("课后练习", web.getStringExtra("title"));
        // the page gets the login token, so it is fetched over https
        assertTrue(web.getStringExtra("url").startsWith("https://"));
        assertEquals("{\"token\":\"" + ACacheUtil.getToken(a) + "\",\"id\":\"4002\",\"courseId\":\"2001\",\"packageId\":\"1001\"}",
                web.getStringExtra("jsonParams"));

        // The steps run in the order a user takes: press the right title button, then tick the
        // row's checkbox, then press delete, so only the ticked record goes and two are left.
        a.findViewById(R.id.right).performClick();
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.deleteBtn).performClick();
        awaitToast("删除成功");
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("高等数学\n函数的概念\n2025-08-30\n已完成：10/10\n大学英语\n常用词根\n2025-08-27\n已完成：6/8\n", texts(list));
    }
}
