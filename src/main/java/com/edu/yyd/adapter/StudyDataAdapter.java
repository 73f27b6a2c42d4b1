/*
 * Shows study-material rows in a ListView, each with a download button whose state comes from the
 * local download database. getView reuses the row's holder from the view tag and calls setupUI,
 * which checks whether DBHelper's existOk returns nonzero for the record id. If it does, the row
 * shows the status image. Otherwise a click opens LoginActivity when no student is cached, or
 * inserts a new DownloadRecord and hands it to DownloadManager. getFileName builds the saved name
 * by adding the extension from the URL.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.yyd.R;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.manager.DownloadManager;
import com.edu.yyd.utils.ACacheUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyDataAdapter extends BaseAdapter{
    Context context;
    List<StudyDataBean> list = new ArrayList<>();
    /**
     * Holds only the holder of the row bound last, since each getView overwrites it.
     */
    DownloadItemViewHolder viewHolder;
    public StudyDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        StudyDataBean studyDataBean = list.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recycler_item_download, null);
            viewHolder = new DownloadItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (DownloadItemViewHolder) convertView.getTag();
        viewHolder.setupUI(studyDataBean);
        return convertView;
    }

    /**
     * Copies the given items into the adapter's own list, so the caller's list object is not kept.
     */
    public void reloadView(List<StudyDataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreView(List<StudyDataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class DownloadItemViewHolder {
        @BindView(R.id.studyDataNameTextView)
        TextView studyDataNameTextView;
        @BindView(R.id.studyDataTimeTextView)
        TextView studyDataTimeTextView;
        @BindView(R.id.downloadBtn)
        FrameLayout downloadBtn;
        @BindView(R.id.statusImageView)
        ImageView statusImageView;

        public DownloadItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setupUI(final StudyDataBean studyData) {
            // A nonzero existOk result shows the status image and drops the click listener that
            // an earlier binding of this row may have set.
            if (DBHelper.getInstance().existOk(studyData.getId()) != 0) {
                statusImageView.setVisibility(View.VISIBLE);
                downloadBtn.setOnClickListener(null);
            } else {
                statusImageView.setVisibility(View.GONE);
                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no cached student the click only opens the login screen. Nothing is
                        // recorded, so the user must click again after logging in.
                        if(ACacheUtil.getStudent(context) == null){
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }else {
                            // The record is inserted before downloadFile runs, so the database
                            // holds it from the moment the download begins.
                            DownloadRecord downloadRecord = new DownloadRecord();
                            downloadRecord.setRecordId(studyData.getId());
                            downloadRecord.setFileName(getFileName(studyData));
                            downloadRecord.setFileUrl(studyData.getFileUrl());
                            // A new download starts at progress 0 and status 0, with an empty
                            // path.
                            downloadRecord.setProgress(0);
                            downloadRecord.setStatus(0);
                            // The size is stored as text: 2048 becomes "2048".
                            downloadRecord.setFileSize( studyData.getFileSize() + "");
                            downloadRecord.setFilePath("");
                            DBHelper.getInstance().insert(downloadRecord);
                            DownloadManager.instance().downloadFile(downloadRecord);
                        }
                    }
                });
            }

            studyDataNameTextView.setText(studyData.getFileName());
            studyDataTimeTextView.setText("上传时间：" + studyData.getCreateTime());
        }
    }

    // Appends the extension taken from the URL path (before the query) to the file name
    private String getFileName(StudyDataBean studyDataBean) {
        String name = studyDataBean.getFileName();
        String ext = "";
        String url = studyDataBean.getFileUrl();
        // Only a URL with a query adds an extension, e.g. "a/b.pdf?x=1" gives name + ".pdf". A URL
        // without "?", or whose last path segment has no dot, leaves the name unchanged.
        if (url != null && url.length() > 0 && url.contains("?")) {
            // The regex [?] matches a literal question mark, so parts[0] is the URL before the
            // first one.
            String[] parts = url.split("[?]");
            // Keeps the text after the last slash and splits it on literal dots. For example
            // "a/b.tar.gz" gives b, tar, gz, so the extension is ".gz".
            parts = parts[0].substring(parts[0].lastIndexOf('/') + 1).split("\\.");
            if (parts.length > 1) {
                ext = "." + parts[parts.length - 1];
            }
        }
        return name + ext;
    }
}
