/*
 * Keeps at most one ProgressDialog, in a static field. showLoading always calls stopLoading first,
 * so the old dialog is dismissed and dropped before a new one is made. Because the field is
 * static, stopLoading from any screen closes whichever dialog is current.
 */
package com.edu.yyd.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class NormalProgressDialog {

    private static ProgressDialog mProgressDialog;

    public static void showLoading(Context context, String message) {
        showLoading(context, message, true);
    }

    /**
     * A second call while one is showing replaces it, so repeated calls leave a single dialog.
     *
     * @param cancelable whether Back closes the dialog
     */
    public static void showLoading(Context context, String message, boolean cancelable) {
        stopLoading();
        // A dialog needs a live activity window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        // Touching outside never closes the dialog, whatever cancelable says; only Back can, and
        // only when cancelable is true.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Safe to call when nothing is showing.
     */
    public static void stopLoading() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
            // Cleared even when dismiss threw, so the next showLoading starts from nothing.
            mProgressDialog = null;
        }
    }
}
