package com.edu.yyd.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.bean.FileBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

public class ManifestActivitiesTest extends BackendTestBase {

    @Test
    public void everyActivityOfTheManifestOpensWithItsLayout() throws Exception {
        login(PHONE, PASSWORD);
        ActivityInfo[] activities = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length >= 25);
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("com.edu.yyd.")) {
                continue; // the picture picker's stand-in has no layout of the app's
            }
            ArrayList<FileBean> files = new ArrayList<>();
            files.add(new FileBean("讲义", backend.baseUrl() + "file/1.txt?v=1"));
            Intent intent = new Intent(context(), Class.forName(info.name))
                    .putExtra("url", backend.baseUrl() + "content/usersecrets.html")
                    .putExtra("resultHtml", "<!DOCTYPE html><p>1</p>")
                    .putExtra("errorBookId", "1")
                    .putParcelableArrayListExtra("files", files);
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, activity.isFinishing() || content.getChildCount() > 0);
        }
    }
}
