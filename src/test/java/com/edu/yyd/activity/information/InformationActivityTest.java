/*
 * Checks the news screen. Content types are tabs at the top, exam types are pages of a ViewPager,
 * and each page has a list of articles that loads more on a pull up and reloads on a pull down.
 * page reaches the list inside the current page's fragment. While the adapter or that view is not
 * ready it returns an empty ListView, so the await conditions read a count of 0 instead of
 * failing. The screen is also recreated to check that the pages keep their types.
 */
package com.edu.yyd.activity.information;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationActivityTest extends BackendTestBase {

    @Test
    public void newsShowsTypesExamPagesAndArticlesWithPaging() {
        ActivityController<InformationActivity> screen = Robolectric.buildActivity(InformationActivity.class).setup();
        await(() -> page(screen.get().findViewById(R.id.testViewPager)).getCount() == 10);
        // the system re-creates the screen (after a rotation, say): the pages keep their types
        InformationActivity activity = screen.recreate().get();
        ViewPager pager = activity.findViewById(R.id.testViewPager);
        await(() -> pager.getAdapter() != null && page(pager).getCount() == 10);
        // The text starts with the content-type tabs, then the exam-type tabs, then the first
        // article of the first page.
        assertTrue(texts(activity).startsWith("政策资讯\n考试动态\n备考指导\n全部\n成人高考\n网络教育\n公共英语\n自学考试\n自学考试新政解读\n"));

        // the content type "政策资讯" has eleven articles of all exam types
        ListView list = page(pager);
        list.setSelection(9);
        await(() -> !list.canScrollVertically(1));
        // The list's grandparent is the refresh layout that takes the pull.
        View refresh = (View) list.getParent().getParent();
        // A pull up at the bottom loads the eleventh article. The later pull down at the top
        // replaces the list with the first ten again instead of adding to it.
        pull(refresh, -300);
        await(() -> list.getCount() == 11);
        list.setSelection(0);
        await(() -> !list.canScrollVertically(-1));
        pull(refresh, 300);
        await(() -> list.getCount() == 10);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The article URL is built by Constant.getInfomationUrl from the first row's id, a9.
        assertEquals(Constant.getInfomationUrl("a9"), web.getStringExtra("url"));

        // 成人高考 of "政策资讯"
        pager.setCurrentItem(1);
        await(() -> page(pager).getCount() == 5);
        // The second exam page lists only its own type's five articles, so the other type's
        // article is not there.
        assertFalse(texts(page(pager)).contains("自学考试新政解读"));

        // another content type rebuilds the five pages with its own articles
        TabLayout types = (TabLayout) ((ViewGroup) activity.findViewById(R.id.customTitleView)).getChildAt(0);
        types.getTabAt(1).select();
        // A new content type moves the pager back to page 0 and reloads it, while the exam tabs
        // stay at five.
        await(() -> pager.getCurrentItem() == 0 && page(pager).getCount() == 4 && texts(page(pager)).startsWith("成人高考考试科目一览"));
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.testTabLayout)).getTabCount());

        // no type list from the server leaves the screen as it is
        activity.showInformationType(null);
        // A null type list is ignored, and the five exam tabs already built remain.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.testTabLayout)).getTabCount());
    }

    private static ListView page(ViewPager pager) {
        if (pager.getAdapter() == null) {
            // A new ListView has no adapter, so its count is 0 and the waits simply keep polling.
            return new ListView(pager.getContext());
        }
        // Gets the fragment for the current position through the adapter; its view is null until
        // that fragment has been created.
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return f.getView() == null ? new ListView(pager.getContext()) : f.getView().findViewById(R.id.informationListview);
    }
}
