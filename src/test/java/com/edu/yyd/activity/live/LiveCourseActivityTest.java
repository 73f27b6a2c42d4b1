/*
 * Checks the live-course calendar screen against the schedule the backend returns to a direct
 * HttpClient call, so expected rows come from the same data the screen loads. showsClassesOf
 * compares every row with one day's classes. The test walks the month's day cells to match their
 * dots with getLiveDate. It then opens a class and its materials, and finally selects another
 * class day and the next month.
 */
package com.edu.yyd.activity.live;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.yyd.R;
import com.edu.yyd.StudyTestBase;
import com.edu.yyd.bean.FileBean;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;
import com.edu.yyd.bean.LiveScheduleBean;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCourseActivityTest extends StudyTestBase {

    /**
     * Set by the test before showsClassesOf reads views from it.
     */
    private LiveCourseActivity activity;

    private LiveCourseScheduleInfoBean schedule(LocalDate day) {
        // Blocking fetch with the cached token; LocalDate.toString gives the ISO form, such as
        // 2024-05-02.
        return HttpClient.getInstance().getHttpApi().getLiveCourseScheduleInfo(ACacheUtil.getToken(context()), day.toString())
                .blockingFirst().getResult();
    }

    /** The rows show the backend's classes of that day, each with its status text and the buttons its data calls for. */
    private void showsClassesOf(LocalDate day) {
        List<LiveScheduleBean> classes = schedule(day).getLstLiveSchedule();
        ListView list = activity.findViewById(R.id.liveCourseList);
        // The adapter holds one item more than the class list, so class i is child i+1; two
        // classes give a count of 3. Waiting for the first class name shows the new day has
        // loaded, not just that old rows are still present.
        await(() -> list.getAdapter().getCount() == classes.size() + 1
                && (classes.isEmpty() || texts(list.getChildAt(1)).startsWith("【" + classes.get(0).getCourseName() + "】")));
        for (int i = 0; i < classes.size(); i++) {
            LiveScheduleBean bean = classes.get(i);
            View view = list.getChildAt(i + 1);
            // Status "1" to "3" picks one of the three labels; "2" maps to index 1.
            String status = new String[]{"未开始", "直播中", "已结束"}[Integer.parseInt(bean.getStatus()) - 1];
            assertTrue(texts(view).startsWith("【" + bean.getCourseName() + "】" + bean.getSectionName()
                    + "\n上课时间：" + bean.getStartTime() + "~" + bean.getEndTime() + "\n" + status));
            // The test button shows only with a paper, the live button is enabled only with a URL,
            // and the materials button shows only when materials exist.
            assertEquals(bean.isHasPaper(), view.findViewById(R.id.testBtn).isShown());
            assertEquals(!bean.getUrl().isEmpty(), view.findViewById(R.id.liveBtn).isEnabled());
            assertEquals(!bean.getLstLessonMaterials().isEmpty(), view.findViewById(R.id.studyDataBtn).isShown());
        }
    }

    @Test
    public void calendarShowsClassDaysAndEachDaysClasses() {
        login(PHONE, PASSWORD);
        activity = Robolectric.setupActivity(LiveCourseActivity.class);
        LocalDate today = LocalDate.now();
        showsClassesOf(today);
        // the month in view is the pager's first page; the days with classes carry a dot
        ViewGroup month = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(1)).getChildAt(0);
        List<TextView> days = new ArrayList<>();
        // The first seven children are the weekday header. Hidden cells belong to neighbouring
        // months, so the list keeps only this month's days, in order.
        for (int j = 7; j < month.getChildCount(); j++) {
            if (month.getChildAt(j).isShown()) {
                days.add((TextView) month.getChildAt(j));
            }
        }
        List<String> dates = schedule(today).getLiveDate();
        for (TextView day : days) {
            boolean dot = day.getText() instanceof Spanned && ((Spanned) day.getText()).getSpans(0, day.length(), DotSpan.class).length > 0;
            // A cell's index plus one is its day of month, so the third shown cell is day 3. The
            // cell text serves as the failure message.
            assertEquals(day.getText().toString(), dates.contains(today.withDayOfMonth(days.indexOf(day) + 1).toString()), dot);
        }

        ListView list = activity.findViewById(R.id.liveCourseList);
        click(list.getChildAt(1).findViewById(R.id.liveBtn));
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertTrue(live.getStringExtra("iframe").contains("/video/live3.html"));
        assertEquals("4003", live.getBundleExtra("courseInfo").getString("sectionId"));
        click(list.getChildAt(1).findViewById(R.id.studyDataBtn));
        ArrayList<FileBean> files = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra("files");
        assertEquals("导数公式表", files.get(0).getFileName());

        // another class day of this month, then the next month
        LocalDate other = dates.stream().map(LocalDate::parse).filter(d -> d.getMonth() == today.getMonth() && !d.equals(today)).findFirst().get();
        // days is zero-based, so day 15 is index 14.
        days.get(other.getDayOfMonth() - 1).performClick();
        showsClassesOf(other);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(2).performClick();
        showsClassesOf(today.plusMonths(1).withDayOfMonth(1));
    }
}
