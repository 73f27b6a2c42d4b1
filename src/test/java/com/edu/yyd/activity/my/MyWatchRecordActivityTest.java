/*
 * Checks the watch-record screen: paging by pull-up, refreshing by pull-down, which rows reopen
 * their lesson, and delete mode with select-all across pages. Records are added through
 * WatchRecordModel before the screen opens. The first load shows ten rows, and a load-more adds
 * the eleventh. opened and tap are shared with MyDownloadActivityTest.
 */
package com.edu.yyd.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.business.model.WatchRecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWatchRecordActivityTest extends BackendTestBase {

    /**
     * Builds the tab screen, goes to the Me tab and clicks the given button. It checks that the
     * started intent targets the given type, then builds that activity from the intent. The raw
     * Class cast lets buildActivity accept the generic type.
     */
    static <T> T opened(Class<T> type, int button) {
        TabbarActivity tabs = Robolectric.buildActivity(TabbarActivity.class).setup().get();
        tabs.findViewById(R.id.tab_me).performClick();
        idle();
        tabs.findViewById(button).performClick();
        idle();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return type.cast(Robolectric.buildActivity((Class) type, next).setup().get());
    }

    /** A finger tap: the box is pressed while its click runs. */
    static void tap(View box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        // Idling lets updates posted by the click run before the caller asserts.
        idle();
    }

    @Test
    public void meTabOpensWatchRecordsPagedAndARowWithAUrlReopensItsLesson() {
        login(PHONE, PASSWORD);
        // Seven records for section "4002" and one with an empty section.
        for (String section : new String[]{"4002", "4002", "4002", "4002", "4002", "4002", "4002", ""}) {
            // blockingFirst waits for each upload, so every record exists before the screen loads.
            new WatchRecordModel().addViewLog("2001", "", "1001", 60, section, "", 1).blockingFirst();
        }
        MyWatchRecordActivity a = opened(MyWatchRecordActivity.class, R.id.watchRecordBtn);
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 10);
        assertEquals("编辑", ((TextView) a.findViewById(R.id.right)).getText().toString());
        ViewGroup refresh = a.findViewById(R.id.refreshLayout);
        // Scrolling to the last row and pulling upward loads the next page; a downward pull from
        // the top later reloads only the first page.
        list.setSelection(9);
        idle();
        pull(refresh, -300);
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals("2024-05-02", a.mAdapter.getList().get(10).getCreateTime());
        list.setSelection(0);
        idle();
        pull(refresh, 300);
        await(() -> list.getAdapter().getCount() == 10);

        // Row 0 opens nothing, while row 1 opens section 4002's video.
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(list).performItemClick(1);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("iframe").contains("video/4002.html"));
        // Row 9 opens WebActivity with its own video page and the study flag, and carries its
        // section id.
        shadowOf(list).performItemClick(9);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "video/4005.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isStudy", false));
        assertEquals("4005", web.getBundleExtra("courseInfo").getString("sectionId"));
    }

    @Test
    public void deleteModeDeletesTheCheckedRecordsOnTheBackendAndReloads() {
        login(PHONE, PASSWORD);
        for (int i = 0; i < 8; i++) {
            new WatchRecordModel().addViewLog("2002", "", "1001", 60, "4006", "", 1).blockingFirst();
        }
        MyWatchRecordActivity a = Robolectric.setupActivity(MyWatchRecordActivity.class);
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 10);
        TextView edit = a.findViewById(R.id.right);
        edit.performClick();
        CheckBox all = a.findViewById(R.id.allCheckCheckBox);
        // Select-all is turned on before the second page loads.
        tap(all);
        // a page loaded after select-all comes checked, and is deleted with the rest, even when
        // it is first shown after one row is unchecked
        list.setSelection(9);
        idle();
        pull(a.findViewById(R.id.refreshLayout), -300);
        await(() -> list.getAdapter().getCount() == 11);
        list.setSelection(0);
        idle();
        // Unchecking one row clears the select-all box.
        tap(list.getChildAt(0).findViewById(R.id.checkbox));
        assertFalse(all.isChecked());
        list.setSelection(10);
        idle();
        // After scrolling to row 10, the last child is the late-loaded row, and it is still
        // checked.
        assertTrue(((CheckBox) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.checkbox)).isChecked());
        list.setSelection(0);
        idle();
        a.findViewById(R.id.deleteBtn).performClick();
        // Everything but the unchecked row is deleted on the backend and the list reloads with one
        // row.
        awaitToast("删除成功");
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("大学英语\n固定搭配\n", texts(list).substring(0, 10));
        // Delete mode closes once the delete finishes.
        assertEquals(View.GONE, a.findViewById(R.id.bottomDeleLayout).getVisibility());

        edit.performClick();
        tap(all);
        a.findViewById(R.id.deleteBtn).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        // With no records left, the edit button is hidden.
        assertEquals(View.GONE, edit.getVisibility());
    }
}
