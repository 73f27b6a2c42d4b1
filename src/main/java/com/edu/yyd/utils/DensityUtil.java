/*
 * Converts dp with the system display density, so it needs no Context. For example, 10.5 dp at
 * density 1.5 is 15.75, plus 0.5 is 16.25, and the cast gives 16.
 */
package com.edu.yyd.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to whole pixels at the screen's density, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
