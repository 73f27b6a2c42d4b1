/*
 * No-argument callback that WeekCalendarView registers on its page container.
 */
package com.edu.yyd.widgets;

public interface WeekLayoutChangeListener {
    void onLayoutChange();
}
