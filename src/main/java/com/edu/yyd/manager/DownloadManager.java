/*
 * Downloads a file over HTTP into a fixed syyd folder on external storage and records the result
 * in the download-record table. downloadFile hands a record's URL and name to download, which
 * enqueues an OkHttp call; its callback runs on an OkHttp worker thread, writes the body to disk
 * and reports through an OnDownloadListener. On success the listener marks the record finished,
 * stores path and size, updates the database, broadcasts a refresh action and posts a toast to the
 * main thread; failures and progress are only logged.
 */
package com.edu.yyd.manager;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.bean.FileBean;
import com.edu.yyd.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static DownloadManager downloadManager;

    final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "syyd";
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private DownloadManager() {

    }

    /**
     * Lazily creates the manager on first call and returns that same one afterwards.
     */
    public static DownloadManager instance() {
        if (null == downloadManager)
            downloadManager = new DownloadManager();
        return downloadManager;
    }


    private void createFileCatalogue() {
        File saveDir = new File(path);
        if (!saveDir.exists())
            saveDir.mkdirs();
    }

    private File[] getFilesAllName(String path) {
        return new File(path).listFiles();
    }


    /**
     * @param url          下载连接
     * @param saveDir      储存下载文件的SDCard目录
     * @param fileName     自定义文件名字
     * @param listener     下载监听
     */
    private void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // enqueue returns at once; the callbacks below run later on an OkHttp thread, so listener
        // methods must not touch views directly.
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // The file must resolve inside the target folder: with dir /sdcard/syyd and
                // fileName "../a.mp4", the canonical path is /sdcard/a.mp4, which lacks the prefix
                // /sdcard/syyd/ and is rejected before anything is written.
                if (!isInsideDir(dir, file)) {
                    response.close();
                    listener.onDownloadFailed(new IOException("Invalid file name: " + fileName));
                    return;
                }

                // An error status (404, say) carries no file, so nothing is saved.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }

                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes so far: after 1024 of 4096 bytes, 1024 * 1.0f / 4096
                        // * 100 gives 25; the float math avoids integer division, which would give
                        // 0 until the end.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Each stream closes in its own try, so a failure closing the input still lets
                    // the output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * The record's URL and file name drive the download; the record is changed only on success, so
     * a failed download leaves its status as it was.
     */
    public void downloadFile(final DownloadRecord dr) {
        download(dr.getFileUrl(), path, dr.getFileName(), new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                dr.setStatus(1);
                dr.setFilePath(path + File.separator + dr.getFileName());
                // Size is stored as whole kilobytes in a string: 5000 bytes gives 5000 / 1024 = 4,
                // so "4".
                dr.setFileSize(getFileSize(file) / 1024 + "");
                // Room's update writes only if a row with this record's key already exists;
                // otherwise nothing changes and 0 is returned.
                DBHelper.getInstance().update(dr);
                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_DOWMLOAD_STATUS");
                ApplicationYYD.getInstance().sendBroadcast(intent);
                // Shown from the main thread, so that this worker thread returns and closes the
                // streams.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("下载完成，进入'我的'进行查看");
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {
                LogUtils.d("===>" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtils.d("===>" + e.getLocalizedMessage());
            }
        });

    }

    /**
     * Appending the separator stops a sibling such as /sdcard/syyd2 from passing the prefix test
     * for /sdcard/syyd; the folder itself also fails, since its canonical path has no trailing
     * separator.
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Size comes from available() on a fresh stream, which for a local file is its remaining byte
     * count; any error, or a missing file, gives 0.
     */
    private long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis;
                fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (Throwable t) {
        }
        return size;
    }

    /**
     * Callbacks are invoked directly from the OkHttp thread rather than through messages, so
     * handleMessage stays empty.
     */
    public abstract class OnDownloadListener extends Handler {

        public abstract void onDownloadSuccess(File file);

        public abstract void onDownloading(int progress);

        public abstract void onDownloadFailed(Exception e);


        @Override
        public void handleMessage(Message msg) {

        }
    }

    List<FileBean> getDownloadComplete() {
        return null;
    }
}
