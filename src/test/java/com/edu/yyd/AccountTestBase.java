/*
 * Adds to BackendTestBase a helper that sets an EditText's text by view id; setText fires the
 * field's text watchers.
 */
package com.edu.yyd;

import android.app.Activity;
import android.widget.EditText;

/**
 * For tests of the account screens: typing.
 */
public abstract class AccountTestBase extends BackendTestBase {

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
