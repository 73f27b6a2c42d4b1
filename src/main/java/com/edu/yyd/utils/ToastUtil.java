/*
 * Shows toasts with the application context, so a toast depends on no activity.
 */
package com.edu.yyd.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.edu.yyd.app.ApplicationYYD;

public class ToastUtil {

    /**
     * Shows a short toast on the main thread; a call from any other thread is posted there.
     */
    public static void showToast(final String message) {
        // Called from another thread, it posts the same call to the main looper, where the second
        // call takes the direct branch below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        Toast.makeText(ApplicationYYD.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
