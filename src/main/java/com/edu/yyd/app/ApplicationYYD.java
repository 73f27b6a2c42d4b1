/*
 * Sets up process-wide services when the app starts: log output, a Picasso singleton and a static
 * handle to the application object. Lifecycle callbacks keep a list of activities in creation
 * order, dropping them on destroy, and remember the most recently resumed one through a weak
 * reference. finishAllActivitys uses that list to close every screen except TabbarActivity and
 * broadcasts ACTION_SWITCH_HOME_TAB. The object also carries a search result list that screens can
 * set and read.
 */
package com.edu.yyd.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.apkfuns.logutils.LogUtils;
import com.apkfuns.logutils.file.LogFileEngine;
import com.apkfuns.logutils.file.LogFileParam;
import com.edu.yyd.R;
import com.edu.yyd.activity.TabbarActivity;
import com.edu.yyd.bean.SearchResultBean;
import com.edu.yyd.constant.Constant;
import com.edu.yyd.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ApplicationYYD extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static ApplicationYYD app;
    /**
     * Weak, so the app object does not keep a finished activity in memory; get may return null
     * once it is collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    /**
     * Filled and emptied only by the lifecycle callbacks registered in onCreate.
     */
    private List<Activity> runActivitys = new ArrayList<>();

    ArrayList<SearchResultBean> searchResultList;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.getLogConfig().configTagPrefix("====>");
        LogUtils.getLogConfig().configAllowLog(true);
        // Writing to file is switched off here, so the engine below only runs if it is enabled;
        // files would go under external storage, one per day by the name format.
        LogUtils.getLog2FileConfig()
                .configLog2FileEnable(false)
                .configLog2FilePath(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"syyd"+File.separator+"log")
                .configLog2FileNameFormat("%d{yyyyMMdd}.txt")
                .configLogFileEngine(new LogFileEngine() {
                    @Override
                    public void writeToFile(File logFile, String logStr, LogFileParam param) {
                        FileOutputStream fileOutputStream = null;
                        Writer outWriter = null;
                        try {
                            // Opened in append mode so each entry adds to that day's file.
                            fileOutputStream = new FileOutputStream(logFile, true);
                            outWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                            // Each entry is preceded by two blank lines and a timestamp line.
                            fileOutputStream.write(("\n\n" + TimeUtils.formatTimeYYYYMMDDHHMMSS(param.getTime()) + "\n").getBytes());
                            fileOutputStream.write((logStr).getBytes());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the writer also closes the underlying stream; the second
                            // close of the FileOutputStream then has no effect.
                            try {
                                if (outWriter != null) {
                                    outWriter.close();
                                }
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // Nothing is buffered between calls, since each write opens and closes its own
                    // stream, so flushing and releasing have nothing to do.
                    @Override
                    public void flushAsync() {
                    }

                    @Override
                    public void release() {
                    }
                });
        app = this;
        Picasso.Builder builder = new Picasso.Builder(this);
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving decoded image
        // memory.
        builder.defaultBitmapConfig(Bitmap.Config.RGB_565);
        // Picasso throws if a singleton already exists, so this has to run before any other code
        // obtains the default instance.
        Picasso.setSingletonInstance(builder.build());
        // Registered here, so every activity created from now on is tracked.
        registerActivityLifecy();
    }

    public ArrayList<SearchResultBean> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(ArrayList<SearchResultBean> searchResultList) {
        this.searchResultList = searchResultList;
    }

    public static ApplicationYYD getInstance() {
        return app;
    }

    private void registerActivityLifecy() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes what getCurrentActivity returns.
                setCurrentActivity(activity);

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                runActivitys.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                runActivitys.add(activity);
            }
        });
    }

    /**
     * Returns null if no activity has been resumed yet or the last one has been collected.
     */
    public Activity getCurrentActivity() {
        if (sCurrentActivityWeakRef != null) {
            return sCurrentActivityWeakRef.get();
        }
        return null;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    /**
     * 退出
     */
    public void finishAllActivitys() {
        // With no tracked activities the loop sends no broadcast at all.
        for (Activity activity : runActivitys) {
            // TabbarActivity instances stay open so the user lands on the home screen.
            if (!(activity instanceof TabbarActivity)) {//退出到首页
                activity.finish();
                // Called after finish with no_anim for both sides, so the screens close without a
                // transition.
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            }
            // Sent inside the loop, so receivers get one broadcast per tracked activity,
            // TabbarActivity included.
            Intent intent = new Intent();
            intent.setAction(Constant.ACTION_SWITCH_HOME_TAB);
            sendBroadcast(intent);
        }
    }
}
