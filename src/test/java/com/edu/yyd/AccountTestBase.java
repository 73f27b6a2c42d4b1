package com.edu.yyd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests of the account screens: taps and typing.
 */
public abstract class AccountTestBase extends BackendTestBase {

    /** Taps, then runs what the tap posts: ButterKnife re-arms its click listeners there. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
