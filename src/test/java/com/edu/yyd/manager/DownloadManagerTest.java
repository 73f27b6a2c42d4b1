package com.edu.yyd.manager;

import android.os.Environment;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.activity.studydata.StudyDataActivityTest;
import com.edu.yyd.bean.DownloadRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DownloadManagerTest extends BackendTestBase {

    public static DownloadRecord record(String id, String name, String url, int status) {
        DownloadRecord d = new DownloadRecord();
        d.setRecordId(id);
        d.setFileName(name);
        d.setFileUrl(url);
        d.setStatus(status);
        return d;
    }

    private long failures() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("===>") && !l.msg.matches("===>\\d+")).count();
    }

    @Test
    public void aNameOutsideTheFolderOrAnUnreachableOrMissingFileLeavesTheRecordUnfinished() throws Exception {
        StudyDataActivityTest.freshDownloadManager();
        String url = backend.baseUrl() + "file/101.txt?v=1";
        DBHelper db = DBHelper.getInstance();
        DownloadRecord escape = record("101", "../escape.txt", url, 0);
        db.insert(escape);
        DownloadManager.instance().downloadFile(escape);
        await(() -> failures() == 1);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("===>Invalid file name: ../escape.txt")));
        DownloadRecord refused = record("102", "refused.txt", "http://127.0.0.1:1/file/102.txt", 0);
        db.insert(refused);
        DownloadManager.instance().downloadFile(refused);
        await(() -> failures() == 2);
        // an error status (the file is gone) saves nothing
        DownloadRecord gone = record("103", "gone.txt", backend.baseUrl() + "file/999.txt?v=1", 0);
        db.insert(gone);
        DownloadManager.instance().downloadFile(gone);
        await(() -> failures() == 3);

        File root = Environment.getExternalStorageDirectory();
        assertFalse(new File(root, "escape.txt").exists());
        assertFalse(new File(root, "syyd/refused.txt").exists());
        assertFalse(new File(root, "syyd/gone.txt").exists());
        assertEquals(0, db.getOk().length);
        assertEquals(3, db.getNot().length);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
