/*
 * Asks for one runtime permission at a time and reports the outcome through a Callback. request
 * checks the current grant first. If the permission is missing, it attaches a RequestFragment that
 * has no view, hands it the callback, and makes the request through the fragment so the system
 * answers to that fragment. Once it has the answer, the fragment removes itself and only then
 * calls the callback.
 */
package com.edu.yyd.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission requests. A permission already held is answered at once; otherwise a
 * headless fragment asks the user and answers from onRequestPermissionsResult.
 */
public class PermissionUtil {

    public void getWritePermission(FragmentActivity activity, Callback callback) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }

    public void getCameraPermission(FragmentActivity activity, Callback callback) {
        request(activity, Manifest.permission.CAMERA, callback);
    }

    private void request(FragmentActivity activity, String name, Callback callback) {
        if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(new Permission(true));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously, which the requestPermissions call on the
        // next line needs. The permission name doubles as the fragment's tag.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, name).commitNow();
        // Request code 1 is never checked on the way back, because each fragment makes exactly one
        // request.
        fragment.requestPermissions(new String[]{name}, 1);
    }

    public interface Callback {
        void onResult(Permission permission);
    }

    /**
     * The answer for one permission.
     */
    public static class Permission {
        public final boolean granted;

        Permission(boolean granted) {
            this.granted = granted;
        }
    }

    public static class RequestFragment extends Fragment {
        Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Android delivers an empty grantResults when the request is interrupted, and that
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(new Permission(granted));
            }
        }
    }
}
