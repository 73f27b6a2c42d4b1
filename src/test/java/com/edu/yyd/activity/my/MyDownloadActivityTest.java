/*
 * Seeds download records straight into DBHelper, each with a file on external storage. It checks
 * the My Downloads counts, the in-progress list, and the finished list's opening through the file
 * provider and its delete mode. stored writes a 5120-byte file for every record but sets the size
 * field to "5" for finished ones, so the sizes shown reveal that the lists read the field. opened
 * and tap come from MyWatchRecordActivityTest.
 */
package com.edu.yyd.activity.my;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.manager.DownloadManagerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static com.edu.yyd.activity.my.MyWatchRecordActivityTest.opened;
import static com.edu.yyd.activity.my.MyWatchRecordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyDownloadActivityTest extends BackendTestBase {

    /** A record as the download job leaves it: finished ones with their file in the syyd folder. */
    private File stored(String id, String name, int status) throws Exception {
        // Under the syyd folder, which the provider URI checked later maps from.
        File file = new File(Environment.getExternalStorageDirectory(), "syyd/" + name);
        // The id is what getOne looks records up by in the delete check.
        DownloadRecord d = DownloadManagerTest.record(id, name, "", status);
        // Status 1 marks a finished record; anything else is in progress.
        d.setFileSize(status == 1 ? "5" : "5120");
        d.setFilePath(file.getPath());
        file.getParentFile().mkdirs();
        // Every record gets a real file, so deletion can be checked by whether the file exists.
        Files.write(file.toPath(), new byte[5120]);
        DBHelper.getInstance().insert(d);
        return file;
    }

    @Test
    public void meTabOpensMyDownloadsWithBothCountsAndLists() throws Exception {
        login(PHONE, PASSWORD);
        stored("101", "公式.txt", 1);
        stored("102", "真题.txt", 0);
        MyDownloadActivity my = opened(MyDownloadActivity.class, R.id.myDownloadBtn);
        // One finished and one in-progress record give a count of one on each side.
        assertEquals("共1个下载", ((TextView) my.findViewById(R.id.loadOkTitle)).getText().toString());
        assertEquals("共1个下载", ((TextView) my.findViewById(R.id.loadingTitle)).getText().toString());
        my.findViewById(R.id.downloadOkBtn).performClick();
        // Idling after each click lets the posted navigation run.
        idle();
        assertEquals(MyDownloadOkActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        my.findViewById(R.id.downloadingBtn).performClick();
        idle();
        assertEquals(MyDownloadingActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());

        MyDownloadingActivity loading = Robolectric.setupActivity(MyDownloadingActivity.class);
        assertEquals("真题.txt\n5120kb\n", texts((View) loading.findViewById(R.id.listview)));
    }

    @Test
    public void finishedDownloadsOpenThroughTheFileProviderAndDeleteWithTheirFiles() throws Exception {
        File a = stored("101", "a.txt", 1);
        File b = stored("102", "b.txt", 1);
        MyDownloadOkActivity ok = Robolectric.setupActivity(MyDownloadOkActivity.class);
        ListView list = ok.findViewById(R.id.listview);
        assertEquals("a.txt\n5kb\nb.txt\n5kb\n", texts(list));

        // With checkActivities on, startActivity fails when nothing resolves the intent, which
        // leads to the no-app toast.
        shadowOf(ok.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(0);
        assertEquals("未找到相关程序", lastToast());
        ComponentName viewer = new ComponentName("org.viewer", "org.viewer.ViewActivity");
        shadowOf(ok.getPackageManager()).addActivityIfNotPresent(viewer);
        // A viewer registered for ACTION_VIEW with text/plain lets the second tap start an
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(ok.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        shadowOf(list).performItemClick(0);
        Intent view = shadowOf(ok).getNextStartedActivity();
        // External storage appears under the provider's "external" root, followed by the path
        // below it.
        assertEquals("content://com.edu.yyd.fileProvider/external/syyd/a.txt", view.getData().toString());
        assertEquals("text/plain", view.getType());

        TextView edit = ok.findViewById(R.id.right);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals(View.VISIBLE, ok.findViewById(R.id.bottomDeleLayout).getVisibility());
        CheckBox all = ok.findViewById(R.id.allCheckCheckBox);
        // Select-all followed by unchecking the first row leaves only b checked and clears the
        // select-all box.
        tap(all);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertFalse(all.isChecked());
        ok.findViewById(R.id.deleteBtn).performClick();
        idle();
        // Only b's file and record are removed, and the list keeps one row.
        assertTrue(a.exists());
        assertFalse(b.exists());
        assertNull(DBHelper.getInstance().getOne("102"));
        assertEquals(1, list.getAdapter().getCount());
        // A broadcast announces the changed downloads.
        assertEquals("ACTION_REFRESH_DOWMLOAD_STATUS", shadowOf(ok.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
