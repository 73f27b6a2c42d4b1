/*
 * Lists the intent's materials that have a url and lets the user download each one. initData
 * filters the extra into files and registers a receiver for the download-status broadcast;
 * initView attaches FileAdapter, and every broadcast makes it rebind all rows. Each row asks
 * DBHelper.existOk with the file's url to show or hide the done mark. Its button calls download,
 * which checks login, writes a DownloadRecord keyed by that url and passes it to DownloadManager.
 */
package com.edu.yyd.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.bean.FileBean;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.manager.DownloadManager;
import com.edu.yyd.utils.ACacheUtil;

import java.util.ArrayList;
import java.util.List;

import static com.edu.yyd.constant.Constant.ACTION_REFRESH_DOWMLOAD_STATUS;

/**
 * The lesson materials of a section or live lesson (the "files" extra). A file's 下载 button records
 * and downloads it like the study files; a finished one shows the done mark. The blank area above
 * the list and the cancel button close the screen.
 */
public class DataDownLoadActivity extends BaseActivity {
    @BindView(R.id.dataListview)
    ListView listView;

    /**
     * Holds only materials with a url; rows index into this list, so its order is the row order.
     */
    List<FileBean> files = new ArrayList<>();
    FileAdapter fileAdapter;

    /**
     * Rebinds every visible row so each one asks DBHelper again whether its file has finished.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fileAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_datadownload;
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public void initData() {
        ArrayList<FileBean> list = getIntent().getParcelableArrayListExtra("files");
        if (list != null) {
            for (FileBean file : list) {
                // A material without a url cannot be downloaded, so it is not listed.
                if (!TextUtils.isEmpty(file.getUrl())) {
                    files.add(file);
                }
            }
        }
        // Registered here and unregistered in onDestroy; the two must stay paired, or the receiver
        // leaks or unregisterReceiver throws.
        registerReceiver(receiver, new IntentFilter(ACTION_REFRESH_DOWMLOAD_STATUS));
    }

    @Override
    public void initView() {
        fileAdapter = new FileAdapter();
        listView.setAdapter(fileAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @OnClick(R.id.blankLayout)
    void blankLayoutClick(View view) {
        finish();
    }

    @OnClick(R.id.cancelBtn)
    void cancelBtnClick(View view) {
        finish();
    }

    /**
     * A file has no id, so its url is the record id. A finished file is not fetched again.
     */
    void download(FileBean file) {
        if (DBHelper.getInstance().existOk(file.getUrl()) != 0) {
            return;
        }
        // Without a stored student the user is sent to log in and nothing is recorded.
        if (ACacheUtil.getStudent(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        DownloadRecord record = new DownloadRecord();
        // Record id and url are the same string, which is also the key existOk is asked with above
        // and in each row.
        record.setRecordId(file.getUrl());
        record.setFileName(getFileName(file));
        record.setFileUrl(file.getUrl());
        record.setProgress(0);
        record.setStatus(0);
        // The size is not known until DownloadManager has the file.
        record.setFileSize("0");
        record.setFilePath("");
        // The same record object goes into the database and then to DownloadManager.
        DBHelper.getInstance().insert(record);
        DownloadManager.instance().downloadFile(record);
    }

    /**
     * The saved file gets the url's extension, so it can be opened from my downloads. For example
     * "讲义" from ".../a.pdf?t=1" is saved as "讲义.pdf".
     */
    private String getFileName(FileBean file) {
        String name = file.getFileName();
        // getFileExtensionFromUrl drops the query and fragment before taking the extension, and
        // gives an empty string when there is none.
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getUrl());
        // The endsWith check stops a doubled extension: "讲义.pdf" from the same url stays "讲义.pdf",
        // not "讲义.pdf.pdf".
        if (!TextUtils.isEmpty(ext) && !name.endsWith("." + ext)) {
            name = name + "." + ext;
        }
        return name;
    }

    class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DataDownLoadActivity.this).inflate(R.layout.recycler_item_download, null);
                // Done only for a new row; recycled rows keep the time label hidden.
                convertView.findViewById(R.id.studyDataTimeTextView).setVisibility(View.GONE);
            }
            FileBean file = files.get(position);
            ((TextView) convertView.findViewById(R.id.studyDataNameTextView)).setText(file.getFileName());
            // Checked on every bind, which is how a status broadcast turns the mark on.
            convertView.findViewById(R.id.statusImageView).setVisibility(
                    DBHelper.getInstance().existOk(file.getUrl()) != 0 ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind, so a recycled row downloads the file now at its
            // position.
            convertView.findViewById(R.id.downloadBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    download(files.get(position));
                }
            });
            return convertView;
        }
    }
}
