/*
 * Drives the week strip of MainActivity: it swipes the strip a week at a time, reads the first day
 * on the page in view, and taps a day to check that the day label and the pressed state follow it.
 * The helpers must run in order. swipe drags and then runs frames so the snap scroll settles. week
 * then checks that the settling left the middle of three pages in view before it reads that page.
 */
package com.edu.yyd;

import android.view.Choreographer;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends StudyTestBase {

    /**
     * Set at the start of the test; every helper reads it, so it must be set before the first
     * helper call.
     */
    private MainActivity activity;

    /** The first day of the week page in view, which must be the middle one of three. */
    private String week() {
        ViewGroup pages = activity.findViewById(R.id.container);
        assertEquals(3, pages.getChildCount());
        // A left edge equal to scrollX means the snap ended exactly on the middle page, so a
        // scroll still in motion fails here instead of returning the wrong week.
        assertEquals(pages.getChildAt(1).getLeft(), activity.weekCalendarView.getScrollX());
        return texts(pages.getChildAt(1)).substring(0, texts(pages.getChildAt(1)).indexOf('\n'));
    }

    private void swipe(int dx) {
        drag(activity.weekCalendarView, activity.weekCalendarView.getWidth() / 2, 20, dx, 0, 10);
        frames();
    }

    /** The snap to a page is a smooth scroll that each drawn frame advances; Robolectric draws none. */
    private void frames() {
        // Sixty callbacks with idle(16) between them make about 960 ms of frames, and each one
        // calls computeScroll once to move the scroller on.
        for (int i = 0; i < 60; i++) {
            Choreographer.getInstance().postFrameCallback(time -> activity.weekCalendarView.computeScroll());
            idle(16);
        }
    }

    @Test
    public void weekStripPagesAndShowsThePickedDay() {
        activity = Robolectric.setupActivity(MainActivity.class);
        frames();
        TextView day = activity.findViewById(R.id.dayTextView);
        // Setup picks today, and the week in view starts with today, which the first cell marks as
        // 今.
        assertEquals(LocalDate.now().toString(), day.getText().toString());
        assertEquals("今", week());

        swipe(-300);
        // A drag of 300 pixels to the left moves a week forward, so the first day is seven days
        // on; two drags to the right then land one week before today.
        assertEquals("" + LocalDate.now().plusDays(7).getDayOfMonth(), week());
        swipe(300);
        swipe(300);
        assertEquals("" + LocalDate.now().minusDays(7).getDayOfMonth(), week());

        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(1);
        // Child 3 of the page in view is the fourth day of the week that starts seven days ago, so
        // its date is today minus 4.
        click(((ViewGroup) page.getChildAt(3)).getChildAt(0));
        assertEquals(LocalDate.now().minusDays(4).toString(), day.getText().toString());
        assertTrue(((ViewGroup) page.getChildAt(3)).getChildAt(0).isPressed());
        assertFalse(((ViewGroup) page.getChildAt(4)).getChildAt(0).isPressed());
    }
}
