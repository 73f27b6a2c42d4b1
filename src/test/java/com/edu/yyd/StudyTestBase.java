/*
 * Lets the study-screen tests open the tab bar on the study tab and find shown text and list rows
 * by their exact text. The 3000dp-tall screen lets lists lay out many rows at once. This matters
 * because find only sees views that are shown.
 */
package com.edu.yyd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.yyd.activity.TabbarActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** For the tests of the study screens: the study tab and shown texts. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class StudyTestBase extends BackendTestBase {

    /**
     * Both are set by studyTab, and subclasses read tabs to get the intents it starts.
     */
    protected ActivityController<TabbarActivity> controller;
    protected TabbarActivity tabs;

    /** Opens the tabs on the study tab and waits for this text. */
    protected RecyclerView studyTab(String text) {
        // The study tab needs a cached login, so callers log in first; without one the tab opens
        // the login screen and the awaited text never shows.
        controller = Robolectric.buildActivity(TabbarActivity.class).setup();
        tabs = controller.get();
        tabs.findViewById(R.id.tab_study).performClick();
        await(() -> texts(tabs).contains(text));
        idle(200);
        return tabs.findViewById(R.id.recycler_view);
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView find(View view, String text) {
        // Matches only the whole text exactly and skips hidden views. The search is depth first,
        // so the first match in child order wins, and null comes back when nothing matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    protected static View row(View list, String text) {
        View view = find(list, text);
        // Climbs from the matched text to the ancestor whose parent is the list, which is the row
        // itself. The text must be shown inside list, because a null from find fails at once.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
