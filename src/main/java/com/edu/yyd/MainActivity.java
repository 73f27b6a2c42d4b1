/*
 * Writes the day reported by the week strip into the text view above it as year-month-day.
 * initView registers this activity as the listener and then calls the handler once with the
 * current date.
 */
package com.edu.yyd;

import android.widget.TextView;

import butterknife.BindView;

import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.utils.DateUtil;
import com.edu.yyd.widgets.OnWeekCalendarChangeListener;
import com.edu.yyd.widgets.WeekCalendarView;

import java.util.Date;

/**
 * The week calendar: a strip of seven days that pages to the previous and next weeks. The day
 * picked in it is shown above the strip; today until one is picked.
 */
public class MainActivity extends BaseActivity implements OnWeekCalendarChangeListener {
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    TextView dayTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setToolbarTitle("日历");
        // Found by hand rather than bound, and it must be set before the handler call below writes
        // to it.
        dayTextView = findViewById(R.id.dayTextView);
        weekCalendarView.setWeekCalendarChangeListener(this);
        weekCalendarChange(new Date());
    }

    @Override
    public void weekCalendarChange(Date day) {
        dayTextView.setText(DateUtil.getDateFormart(day, "yyyy-MM-dd"));
    }
}
