/*
 * Tests the home tab. Its grid holds a header and then trial classes in pages of ten; a pull up at
 * the bottom adds the last three of thirteen, and a pull down at the top reloads only the first
 * page. Taps on a banner, a trial class and the help button each start WebActivity with the
 * expected title, url or iframe extra. next() checks the target class and returns the intent so
 * the extras can be read.
 */
package com.edu.yyd.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends BackendTestBase {

    private TabbarActivity activity;
    private RecyclerView grid;

    private void openHome() {
        activity = Robolectric.buildActivity(TabbarActivity.class).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
        // the header, then the first page of ten trial classes
        await(() -> grid.getAdapter().getItemCount() == 11);
    }

    @Test
    public void homeShowsBannersAndTrialClassesAndPagesOnPulls() {
        openHome();
        String shown = texts(activity);
        assertTrue(shown, shown.contains("错题本") && shown.contains("成考数学：集合与函数") && shown.contains("成考英语：阅读入门"));
        ViewPager banners = activity.findViewById(R.id.bannerViewPager);
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertEquals(3, banners.getAdapter().getCount());

        grid.scrollToPosition(10);
        // A pull up loads more only once the grid can't scroll further down, hence the wait.
        await(() -> !grid.canScrollVertically(1));
        pull(activity.findViewById(R.id.refreshLayout), -300);
        // page 2 holds the last three of the thirteen trial classes
        await(() -> grid.getAdapter().getItemCount() == 14);

        grid.scrollToPosition(0);
        await(() -> !grid.canScrollVertically(-1));
        pull(activity.findViewById(R.id.refreshLayout), 300);
        // Page 1 replaces the list, so the count drops back from 14 to 11.
        await(() -> grid.getAdapter().getItemCount() == 11);
    }

    @Test
    public void homeTapsOpenBannerTrialClassAndHelp() {
        openHome();
        ((ViewPager) activity.findViewById(R.id.bannerViewPager)).getChildAt(0).performClick();
        Intent web = next(WebActivity.class);
        assertEquals("成考报名指南", web.getStringExtra("title"));
        assertEquals(backend.baseUrl() + "content/page/a1.html", web.getStringExtra("url"));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(backend.baseUrl() + "video/t1.html", next(WebActivity.class).getStringExtra("url"));
        // Position 3 may not be laid out yet; the scroll plus 100 ms lets the next frame bind it
        // before its holder is looked up.
        grid.scrollToPosition(3);
        idle(100);
        // an embedded player goes as "iframe", as for the lessons
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(next(WebActivity.class).getStringExtra("iframe").contains("video/t3.html"));

        activity.findViewById(R.id.answerBtn).performClick();
        assertEquals("在线咨询", next(WebActivity.class).getStringExtra("title"));
    }

    private Intent next(Class<?> target) {
        // Robolectric hands out started intents oldest first and removes each one it returns, so
        // successive calls check launches in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
