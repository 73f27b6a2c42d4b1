/*
 * Opens My Courses from the study tab and checks that each of the three status tabs lists one
 * course. It checks that a re-created screen still gives each page its own status. Choosing a
 * course closes the screen and selects that course's package on the study tab. Pages are found by
 * CourseFragment.getType instead of by their position in the fragment list.
 */
package com.edu.yyd.activity.live;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.edu.yyd.R;
import com.edu.yyd.StudyTestBase;
import com.edu.yyd.fragment.CourseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCourseActivityTest extends StudyTestBase {

    @Test
    public void myCoursesListEachStatusAndOpenOneOnTheStudyTab() {
        login(PHONE, PASSWORD);
        studyTab("函数的概念");
        click(tabs.findViewById(R.id.iv_icon));
        ActivityController<MyCourseActivity> page = Robolectric.buildActivity(MyCourseActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
        MyCourseActivity mine = page.get();

        TabLayout status = mine.findViewById(R.id.tabLayout);
        String[] names = {"成考专升本全程班", "公共英语三级冲刺班", "自考英语二精讲班"};
        // Status types paired with the tabs in order, so the second tab is type 3 and the third is
        // type 2.
        int[] types = {1, 3, 2};
        ListView[] lists = new ListView[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"服务中", "未开始", "已过期"}[i], status.getTabAt(i).getText());
            status.getTabAt(i).select();
            // Idling lets the pager create and attach the selected page before its fragment is
            // searched for.
            idle(500);
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (((CourseFragment) f).getType() == types[i]) {
                    lists[i] = f.getView().findViewById(R.id.listview);
                }
            }
            // Effectively final copies for the lambda below.
            ListView list = lists[i];
            String name = names[i];
            await(() -> list.getAdapter().getCount() == 1 && texts(list).startsWith(name + "\n有效期："));
        }
        // The in-service course's validity runs from 120 days before today to 240 days after.
        assertTrue(texts(lists[0]).contains("有效期：" + LocalDate.now().minusDays(120) + " 至 " + LocalDate.now().plusDays(240)));

        // the system re-creates the pages (after a rotation, say): each keeps its status
        mine = page.recreate().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // After re-creation, instantiateItem hands back the fragment the pager already holds for
        // position 1.
        lists[1] = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.listview);
        ListView notStarted = lists[1];
        await(() -> notStarted.getAdapter().getCount() == 1 && texts(notStarted).startsWith("公共英语三级冲刺班\n"));

        lists[1].performItemClick(lists[1].getChildAt(0), 0, 0);
        assertTrue(mine.isFinishing());
        // The study tab reloads with the chosen package's chapters; the short idle lets the
        // package tab selection settle.
        await(() -> texts(tabs).contains("阅读理解\n写作\n第一章 阅读技巧"));
        idle(200);
        TabLayout packages = tabs.findViewById(R.id.tab_layout);
        assertEquals("公共英语三级冲刺班", packages.getTabAt(packages.getSelectedTabPosition()).getText());
        // The chosen not-started course shows no class button text.
        assertFalse(texts(tabs).contains("去上课"));
    }
}
