/*
 * Answers connectivity questions from the active network of the application's ConnectivityManager.
 * A network that exists but is not yet connected counts as no network.
 */
package com.edu.yyd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.yyd.app.ApplicationYYD;

public class NetUtil {

    private static NetworkInfo getConnectedNetwork() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationYYD.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Both public methods rely on this null: while the active network is absent or still
        // connecting, getConnectedType gives -1 and isNetworkConnected gives false.
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * The ConnectivityManager type of the connected network (TYPE_WIFI is 1), or -1 when there is
     * none.
     */
    public static int getConnectedType() {
        NetworkInfo info = getConnectedNetwork();
        return info == null ? -1 : info.getType();
    }

    public static boolean isNetworkConnected() {
        return getConnectedNetwork() != null;
    }
}
