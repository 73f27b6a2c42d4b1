/*
 * Wraps RadioGroup's own checked-change callback so that every check must pass a veto before the
 * app hears of it. init registers the internal listener through super. The overridden
 * setOnCheckedChangeListener only stores the app's listener, so callers can never replace the
 * internal one. mLastCheckedId remembers the last tab that passed and is what a vetoed check
 * returns to. mRestoring keeps that return from being vetoed or reported.
 */
package com.edu.yyd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 底部导航栏，切换前可拦截
 * <p>
 * Before a newly checked tab is reported, the OnBeforeCheckedListener is asked with the tab's
 * position among the RadioButtons (0 = first). When it answers true the previous tab is checked
 * again and the OnCheckedChangeListener hears nothing. This covers taps, performClick and
 * setChecked alike, since all of them reach the group through the same checked change.
 */
public class TabRadioGroup extends RadioGroup {

    public interface OnBeforeCheckedListener {
        /**
         * @param position position of the tab about to be checked
         * @return true to keep the current tab
         */
        boolean onBeforeChecked(int position);
    }

    private OnBeforeCheckedListener mOnBeforeCheckedListener;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Starts as NO_ID, so a veto before any tab has passed calls check(NO_ID), which clears the
     * selection.
     */
    private int mLastCheckedId = View.NO_ID;
    private boolean mRestoring;

    public TabRadioGroup(Context context) {
        super(context);
        init();
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checks made while restoring the previous tab are not reported.
                if (mRestoring) {
                    return;
                }
                // A cleared selection (NO_ID) is never offered for veto. For example, with the tab
                // at position 0 checked, a tap on position 2 asks onBeforeChecked(2). An answer of
                // true checks position 0's id again; false records the new id and reports it.
                if (checkedId != View.NO_ID && mOnBeforeCheckedListener != null
                        && mOnBeforeCheckedListener.onBeforeChecked(indexOfTab(checkedId))) {
                    // The flag wraps check because check fires this same listener synchronously
                    // for the restored tab.
                    mRestoring = true;
                    check(mLastCheckedId);
                    mRestoring = false;
                    return;
                }
                mLastCheckedId = checkedId;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void setOnBeforeCheckedListener(OnBeforeCheckedListener listener) {
        mOnBeforeCheckedListener = listener;
    }

    /**
     * Position of the RadioButton with this id among the group's RadioButtons, or -1.
     */
    private int indexOfTab(int id) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are not RadioButtons, such as dividers, are skipped and do not advance
            // the position.
            if (child instanceof RadioButton) {
                if (child.getId() == id) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }
}
