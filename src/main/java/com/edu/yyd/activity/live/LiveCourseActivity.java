/*
 * Live course timetable: a month calendar sits as the header of a list, and each month change or
 * date tap asks the presenter for the schedule of that date. The presenter answers through
 * showLiveSchedule, which puts a red dot on each day that has a live course and reloads the list
 * below. initData makes the first request, for today. Dots are drawn by EventDecorator using a
 * DotSpan subclass that moves the dot from under the day number to the upper right of the cell.
 */
package com.edu.yyd.activity.live;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.adapter.LiveCourseScheduleAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.LiveCourseScheduleInfoBean;
import com.edu.yyd.business.presenter.LiveCourseSchedulePresenter;
import com.edu.yyd.business.view.ILiveCourseScheduleView;
import com.edu.yyd.inject.InjectPresenter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class LiveCourseActivity extends BaseActivity implements ILiveCourseScheduleView {
    /**
     * Not bound by ButterKnife; it lives in the list header and is looked up in initView.
     */
    MaterialCalendarView calendarView;

    LiveCourseScheduleAdapter liveCourseScheduleAdapter;
    @BindView(R.id.liveCourseList)
    ListView liveCourseListView;
    @InjectPresenter
    LiveCourseSchedulePresenter liveCourseSchedulePresenter;

    @Override
    public void initView() {
        setToolbarTitle("直播课表");
        // Inflated without a parent because addHeaderView attaches it later.
        View headerView = LayoutInflater.from(this).inflate(R.layout.listview_header_live_course, null);
        calendarView = headerView.findViewById(R.id.calendarView);
        calendarView.setTileHeightDp(50);
        // Context.getDrawable(int) exists only from API 21, so older devices keep the default
        // arrows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            calendarView.setLeftArrowMask(getDrawable(R.mipmap.calendar_left));
            calendarView.setRightArrowMask(getDrawable(R.mipmap.calendar_right));
        }
        calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // Builds the year, a year sign, the month and a month sign; 1 is added to the
                // month from CalendarDay, so a value of 0 is shown as 1.
                StringBuffer sb = new StringBuffer();
                int year = day.getYear();
                int month = day.getMonth() + 1;
                return sb.append(year).append("年").append(month).append("月");
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                LogUtils.d("xxx" + date.getMonth());
                // Each month change reloads from the presenter, keyed by the new month's date.
                liveCourseSchedulePresenter.getLiveCourseSchedule(date.getDate());
            }

        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                liveCourseSchedulePresenter.getLiveCourseSchedule(date.getDate());
            }
        });
        // Marks today before the first data arrives.
        calendarView.setSelectedDate(new Date());
        // The header is added before setAdapter, which ListView requires on older platforms.
        liveCourseListView.addHeaderView(headerView);
        liveCourseScheduleAdapter = new LiveCourseScheduleAdapter(LiveCourseActivity.this);
        liveCourseListView.setAdapter(liveCourseScheduleAdapter);
    }

    @Override
    public void initData() {
        liveCourseSchedulePresenter.getLiveCourseSchedule(new Date());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_course;
    }

    @Override
    public void showLiveSchedule(LiveCourseScheduleInfoBean liveCourseScheduleInfoBean) {
        // Dots come from getLiveDate, a list of day strings, and the list rows come from
        // getLstLiveSchedule.
        setHaveLiveCalendarView(liveCourseScheduleInfoBean.getLiveDate());
        liveCourseScheduleAdapter.reloadView(liveCourseScheduleInfoBean.getLstLiveSchedule());
    }

    // Marks every day that has a live course with a dot on the calendar
    private void setHaveLiveCalendarView(List<String> list) {
        try {
            // Each string must match yyyy-MM-dd, and each gets its own decorator holding a single
            // day. If a string fails to parse, the loop stops there and later days get no dot; a
            // null list is caught the same way, and neither case is reported.
            for (String item : list) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Collection<CalendarDay> dates = new ArrayList<>();
                Date date = formatter.parse(item);
                CalendarDay calendarDay = CalendarDay.from(date);
                dates.add(calendarDay);
                calendarView.addDecorators(new EventDecorator(Color.RED, dates));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Decorates exactly the days in its set; the set is a copy, so later changes to the passed
     * collection have no effect.
     */
    public class EventDecorator implements DayViewDecorator {
        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // A fresh span for each decorated day, with radius 8.
            view.addSpan(new DotSpanView(8, color));
        }

        class DotSpanView extends DotSpan {
            /**
             * Kept here because the dot's vertical position is derived from it.
             */
            float radius;

            public DotSpanView(float radius, int color) {
                super(radius, color);
                this.radius = radius;
            }

            // Draws the dot near the top right of the day cell instead of below the text
            @Override
            public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int bottom, int baseline, CharSequence text, int start, int end, int lineNumber) {
                int oldColor = paint.getColor();
                // A color of 0 leaves the paint's own color in place.
                if (EventDecorator.this.color != 0) {
                    paint.setColor(EventDecorator.this.color);
                }
                // Integer math: with left 0 and right 120 the center is at x 90, and y equals the
                // radius, so with radius 8 the dot's top edge touches the top of the drawing area.
                canvas.drawCircle((left + right) * 3 / 4, radius, radius, paint);
                // Restores the paint so text drawn later with the same paint keeps its color.
                paint.setColor(oldColor);
            }
        }
    }
}
