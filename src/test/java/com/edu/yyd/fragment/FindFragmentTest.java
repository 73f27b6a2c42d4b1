/*
 * Tests the find tab inside the tab bar. It lists a news header, the five latest articles, a files
 * header and the first ten files, and a pull up pages in more files. Taps lead to the web,
 * information and study material screens. With the network removed, taps show a retry view whose
 * button reloads everything, and a failed news query alone shows it too. A finished download marks
 * its row, a second tap does not restart it, and destroying the tabs drops the fragment's
 * receiver. openFind sets the four fields that row() and the tests use, so it runs first.
 */
package com.edu.yyd.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.information.InformationActivity;
import com.edu.yyd.activity.studydata.StudyDataActivity;
import com.edu.yyd.activity.studydata.StudyDataActivityTest;
import com.edu.yyd.constant.Constant;
import com.edu.yyd.manager.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindFragmentTest extends BackendTestBase {

    private ActivityController<TabbarActivity> controller;
    private TabbarActivity activity;
    private FindFragment find;
    private RecyclerView list;

    private void openFind() {
        controller = Robolectric.buildActivity(TabbarActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_find).performClick();
        idle();
        // Once its tab is opened, the find fragment sits at index 1 in the fragment manager.
        find = (FindFragment) activity.getSupportFragmentManager().getFragments().get(1);
        list = find.getView().findViewById(R.id.recyclerView);
        // news header, the five latest articles, files header, the first ten files
        await(() -> list.getAdapter().getItemCount() == 17);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        // the scroll is laid out on the next frame
        idle(100);
        // findViewHolderForAdapterPosition gives null for items that aren't laid out, which is why
        // the scroll and idle come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void findShowsNewsAndFilesAndOpensThem() {
        openFind();
        String shown = texts(find.getView());
        assertTrue(shown, shown.startsWith("政策资讯\n查看全部\n自学考试新政解读\n2025-08-28\n公共英语三级备考攻略\n"));
        assertTrue(texts(row(6)).startsWith("资料下载"));
        assertTrue(texts(row(7)).contains("成考数学公式汇总"));

        // Scrolling to the last of the 17 items and waiting until the list can't move further down
        // puts it at its end, where the pull up loads the next page.
        row(16);
        await(() -> !list.canScrollVertically(1));
        pull(find.getView().findViewById(R.id.refreshLayout), -300);
        // Page 2 adds three files, 17 to 20, so the newest last file sits at position 19.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(row(19)).contains("自考英语二模拟卷"));

        row(1).findViewById(R.id.informationView).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The first article row is at position 1, and its URL is built by
        // Constant.getInfomationUrl from the article id.
        assertEquals(Constant.getInfomationUrl("a9"), web.getStringExtra("url"));
        row(0).performClick();
        assertEquals(InformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(6).performClick();
        assertEquals(StudyDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTapsAndFailedNewsShowRetryViewThatReloads() throws Exception {
        openFind();
        View retry = find.getView().findViewById(R.id.emptyView);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the earlier info is kept so it
        // can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(1).findViewById(R.id.informationView).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(texts(retry).contains("重新加载"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // ButterKnife takes one click a frame
        idle();
        find.getView().findViewById(R.id.reyConnBtn).performClick();
        await(() -> retry.getVisibility() == View.GONE);
        // The reload brings back all 17 items.
        assertEquals(17, list.getAdapter().getItemCount());

        // the news query alone failing (the server answers 404) shows the retry view too
        apiUrl(backend.baseUrl() + "gone/");
        // Calling the presenter directly reruns only the news query, now against the 404 path.
        find.informationPresenter.queryFiveInfomation();
        await(() -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDownloadedFileIsMarkedAndNotFetchedAgain() throws Exception {
        StudyDataActivityTest.freshDownloadManager();
        login(PHONE, PASSWORD);
        openFind();
        row(7).findViewById(R.id.downloadBtn).performClick();
        awaitToast("下载完成，进入'我的'进行查看");
        // row(7) is fetched again on each poll, since the holder at that position can be rebound.
        await(() -> row(7).findViewById(R.id.statusImageView).getVisibility() == View.VISIBLE);
        // the finished mark starts nothing: the record stays finished
        row(7).findViewById(R.id.downloadBtn).performClick();
        assertEquals(1, DBHelper.getInstance().getOne("101").getStatus());

        // and the tabs gone, the tab no longer listens for downloads
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver.getClass().getEnclosingClass() == FindFragment.class));
    }
}
