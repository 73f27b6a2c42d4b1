/*
 * Callback given the Date a user taps in WeekCalendarView.
 */
package com.edu.yyd.widgets;

import java.util.Date;

public interface OnWeekCalendarChangeListener {
    public void weekCalendarChange(Date day);

}
