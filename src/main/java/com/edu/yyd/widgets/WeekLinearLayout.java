/*
 * A horizontal LinearLayout that calls every registered WeekLayoutChangeListener after each
 * onLayout, whether or not its bounds changed. Listeners are called in the order they were
 * registered and cannot be removed. Registering the same listener twice makes it get called twice.
 */
package com.edu.yyd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of week pages inside WeekCalendarView. Its listeners hear of every layout pass,
 * also when adding and removing pages leaves its size unchanged, because the pages' positions
 * still move.
 */
public class WeekLinearLayout extends LinearLayout {
    private List<WeekLayoutChangeListener> listeners = new ArrayList<>();

    public WeekLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WeekLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addKamLayoutChangeListener(WeekLayoutChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first, so the listeners see the children already at their new positions.
        super.onLayout(changed, l, t, r, b);
        for (WeekLayoutChangeListener listener : listeners) {
            listener.onLayoutChange();
        }
    }
}
