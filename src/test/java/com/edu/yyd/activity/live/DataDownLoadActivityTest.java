/*
 * Follows a section's materials from the study tab into the download list, through an attempt made
 * while logged out, to a finished download. The download is recorded in DBHelper and written to
 * disk. The record is keyed by the file URL, including its query string. The awaits poll for
 * status 1, which marks a finished record.
 */
package com.edu.yyd.activity.live;

import android.widget.ListView;

import com.edu.yyd.R;
import com.edu.yyd.StudyTestBase;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.utils.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataDownLoadActivityTest extends StudyTestBase {

    @Test
    public void sectionMaterialsDownloadIntoTheDownloadFolder() throws Exception {
        login(PHONE, PASSWORD);
        click(row(studyTab("1  函数的概念"), "1  函数的概念").findViewById(R.id.tv_flag2));
        // Clicking the row's tv_flag2 starts DataDownLoadActivity, which is built here from the
        // intent captured on the tabs shadow.
        DataDownLoadActivity files = Robolectric.buildActivity(DataDownLoadActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();

        ListView list = files.findViewById(R.id.dataListview);
        // texts flattens a row's text views, one line each, so the row shows the material name and
        // then the button label.
        assertEquals("函数的概念讲义\n下载\n", texts(list.getChildAt(0)));
        String url = backend.baseUrl() + "file/m4001.txt?v=1";
        // logged out meanwhile: the login screen first
        ACacheUtil.clear(context());
        click(list.getChildAt(0).findViewById(R.id.downloadBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
        // Being sent to login leaves no download record behind.
        assertNull(DBHelper.getInstance().getOne(url));
        login(PHONE, PASSWORD);
        click(list.getChildAt(0).findViewById(R.id.downloadBtn));
        // getOne is checked for null before its status is read, because the record appears before
        // the download finishes.
        await(() -> DBHelper.getInstance().getOne(url) != null && DBHelper.getInstance().getOne(url).getStatus() == 1);
        DownloadRecord record = DBHelper.getInstance().getOne(url);
        assertEquals("函数的概念讲义.txt", record.getFileName());
        // The file is read back from the path stored in the record and decoded as UTF-8.
        String text = new String(Files.readAllBytes(new File(record.getFilePath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("《函数的概念讲义》"));
        // The status icon becomes visible only once the list catches up with the finished record.
        await(() -> list.getChildAt(0).findViewById(R.id.statusImageView).isShown());

        // Tapping the blank area closes the screen; a second screen built from the same intent
        // shows that the cancel button closes it too.
        click(files.findViewById(R.id.blankLayout));
        assertTrue(files.isFinishing());
        DataDownLoadActivity again = Robolectric.buildActivity(DataDownLoadActivity.class, files.getIntent()).setup().get();
        click(again.findViewById(R.id.cancelBtn));
        assertTrue(again.isFinishing());
    }
}
