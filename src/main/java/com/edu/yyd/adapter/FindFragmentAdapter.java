/*
 * Feeds a RecyclerView with two sections, policy information and study data, each led by a header
 * row. All rows live in datas: a placeholder string for each header, information beans right after
 * the first header and study data beans after the second. The position and length fields mark
 * where each section starts and how long it runs; getItemViewType reads them, onCreateViewHolder
 * inflates the matching holder and onBindViewHolder casts the entry to that holder's bean. Header
 * and information taps open other screens, and study data taps start downloads.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.information.InformationActivity;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.activity.studydata.StudyDataActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.constant.Constant;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.manager.DownloadManager;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.NetUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FindFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int ITEM_POLICY_BANNER = 0;
    public static final int ITEM_POLICY = 1;
    public static final int ITEM_DOWNLOAD_BANNER = 2;
    public static final int ITEM_DOWNLOAD = 3;

    private Context context;
    /**
     * Must be set through setOnNoNetworkListener before the user taps while offline, because the
     * click handlers call it without a null check.
     */
    OnNoNetworkListener onNoNetworkListener;

    /**
     * Mixed list of the two header strings and the beans; its size is the item count.
     */
    private List<Object> datas = new ArrayList<>();
    List<InformationBean> informationList = new ArrayList<>();
    List<StudyDataBean> studyDataList = new ArrayList<>();
    /**
     * Index of the policy header; only ever set to 0.
     */
    int informationPosition = 0;
    /**
     * Index of the study data header, one past the last information row, so it is
     * informationLength + 1 once setInformationList has run.
     */
    int downloadPosition = 1;
    /**
     * Row counts of each section, used by getItemViewType to bound its ranges.
     */
    int informationLength = 0;
    int downloadLength = 0;

    /**
     * Seeds the two header placeholders so the list starts as two header rows at positions 0 and
     * 1, matching the position fields' starting values.
     */
    public FindFragmentAdapter(Context context) {
        this.context = context;
        datas.add("政策资讯");
        datas.add("学习资料");
    }

    public void setOnNoNetworkListener(OnNoNetworkListener onNoNetworkListener) {
        this.onNoNetworkListener = onNoNetworkListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types share the recycler_find_header layout; only the holder class tells
        // them apart in onBindViewHolder.
        if (viewType == ITEM_POLICY_BANNER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_find_header, parent, false);
            return new PolicyHeaderViewHolder(view);
        } else if (viewType == ITEM_POLICY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_policy, parent, false);
            return new PolicyItemViewHolder(view);
        } else if (viewType == ITEM_DOWNLOAD_BANNER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_find_header, parent, false);
            return new DownloadHeaderViewHolder(view);
        } else if (viewType == ITEM_DOWNLOAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_download, parent, false);
            return new DownloadItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, not view type; headers get fixed text and ignore their
        // placeholder strings in datas.
        if (holder instanceof PolicyHeaderViewHolder) {
            ((PolicyHeaderViewHolder) holder).titleTextView.setText("政策资讯");
        } else if (holder instanceof PolicyItemViewHolder) {
            // The cast holds only while the position ranges match where the beans sit in datas.
            InformationBean information = (InformationBean) datas.get(position);
            ((PolicyItemViewHolder) holder).setupUI(information);
        } else if (holder instanceof DownloadHeaderViewHolder) {
            ((DownloadHeaderViewHolder) holder).titleTextView.setText("资料下载");
        } else if (holder instanceof DownloadItemViewHolder) {
            StudyDataBean studyData = (StudyDataBean) datas.get(position);
            ((DownloadItemViewHolder) holder).setupUI(studyData);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first, so a header index never falls into a section range.
        if (position == informationPosition) {
            return ITEM_POLICY_BANNER;
        }
        if (position == downloadPosition) {
            return ITEM_DOWNLOAD_BANNER;
        }
        // For example, three information beans then two study data beans give datas [header, i, i,
        // i, header, s, s] with downloadPosition 4: positions 1 to 3 are policy rows and 5 to 6
        // download rows.
        if (position > informationPosition && position <= informationPosition + informationLength) {
            return ITEM_POLICY;
        }
        if (position > downloadPosition && position <= downloadPosition + downloadLength) {
            return ITEM_DOWNLOAD;
        }
        // Any other position gets -1.
        return -1;
    }

    public void addData(Object data) {
        notifyDataSetChanged();
    }

    public void addData(List<Object> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        // The two header slots stay, as the position fields count on them.
        datas.clear();
        datas.add("政策资讯");
        datas.add("学习资料");
        informationLength = 0;
        downloadLength = 0;
        // With no information rows left, the study data header sits right after the policy header,
        // at 1.
        downloadPosition = 1;
    }

    public void setInformationList(List<InformationBean> informationList) {
        setupInformationPosition(informationList);
        notifyDataSetChanged();
    }

    public void setStudyDataList(List<StudyDataBean> studyDataList) {
        setupStudyDataPosition(studyDataList);
        notifyDataSetChanged();
    }

    private void setupInformationPosition(List<InformationBean> list) {
        // Matches are gathered first because removing from datas while iterating over it would
        // throw.
        List<Object> temp = new ArrayList<>();
        for (Object object : datas) {
            if (object instanceof InformationBean) {
                temp.add(object);
            }
        }
        datas.removeAll(temp);

        // Inserting at index 1 pushes the study data header and its rows down, so downloadPosition
        // becomes informationLength + 1; an empty list puts it back at 1.
        datas.addAll(1, list);
        informationPosition = 0;
        informationLength = list.size();
        downloadPosition = informationLength + 1;
    }

    private void setupStudyDataPosition(List<StudyDataBean> list) {
        List<Object> temp = new ArrayList<>();
        for (Object object : datas) {
            if (object instanceof StudyDataBean) {
                temp.add(object);
            }
        }
        datas.removeAll(temp);

        // Appending at the end lands after the study data header, since information rows go in at
        // index 1, ahead of it; so the two setters work in either order. For example, study data
        // first gives [header, header, s, s], and a later list of two information beans gives
        // [header, i, i, header, s, s].
        datas.addAll(list);
        downloadLength = list.size();
    }

    /**
     * Appends more study data after the current rows and grows downloadLength to match, keeping
     * the new rows inside the download range.
     */
    public void addStudyData(List<StudyDataBean> list) {
        datas.addAll(list);
        downloadLength += list.size();
        notifyDataSetChanged();
    }

    //获取文件名称
    private String getFileName(StudyDataBean studyDataBean) {
        String fileName = studyDataBean.getFileName();
        String fileSuffix = "";
        String fileUrl = studyDataBean.getFileUrl();
        // With no URL, or one without '?', no suffix is added even if the path has an extension:
        // 'notes' with '.../b.pdf' stays 'notes'.
        if (fileUrl == null || fileUrl.length() <= 0 || !fileUrl.contains("?")) {
            return fileName + fileSuffix;
        }
        // Takes the last dot-separated part of the path's last segment before "?". For example,
        // name "notes" with ".../a/b.pdf?t=1" gives "notes.pdf"; a segment with no dot adds none.
        String fileUrlPath = fileUrl.split("[?]")[0];
        String[] fileSuffixs = fileUrlPath.substring(fileUrlPath.lastIndexOf('/') + 1).split("\\.");
        if (fileSuffixs.length <= 1) return fileName + fileSuffix;
        fileSuffix = "." + fileSuffixs[fileSuffixs.length - 1];
        return fileName + fileSuffix;
    }

    /**
     * Inner (non-static) so its click handler can reach the adapter's context and listener.
     */
    public class PolicyHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.showAllBtn)
        LinearLayout showAllBtn;

        public PolicyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The whole row is clickable, not only showAllBtn; an offline tap goes to the listener
            // instead of opening InformationActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetUtil.isNetworkConnected()) {
                        onNoNetworkListener.noNetworkListener();
                        return;
                    }
                    context.startActivity(new Intent(context, InformationActivity.class));
                }
            });
        }
    }

    public class PolicyItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.informationImageview)
        ImageView informationImageview;
        @BindView(R.id.informationNameTextView)
        TextView informationNameTextView;
        @BindView(R.id.informationTimeTextView)
        TextView informationTimeTextView;

        InformationBean information;

        public PolicyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setupUI(InformationBean information) {
            // The bean rides on the image view's tag so the click handler reads the row's current
            // data after rebinding.
            informationImageview.setTag(information);
            // Picasso shows the same loading icon while fetching and on failure.
            Picasso.with(context).load(information.getThumbnailUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_loading_small)
                    .into(informationImageview);
            informationNameTextView.setText(information.getName());
            informationTimeTextView.setText(information.getCreateTime());
        }

        /**
         * The binding class routes debounced taps on informationView here.
         */
        @OnClick(R.id.informationView)
        public void informationViewClick(View view) {
            if (!NetUtil.isNetworkConnected()) {
                onNoNetworkListener.noNetworkListener();
                return;
            }
            // Reads the bean stored by the latest setupUI, so the tap opens the row now on screen.
            InformationBean information = (InformationBean) informationImageview.getTag();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", Constant.getInfomationUrl(information.getUrl()));
            context.startActivity(intent);
        }
    }

    public class DownloadHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.showAllBtn)
        LinearLayout showAllBtn;

        public DownloadHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Same row-wide click as the policy header, opening StudyDataActivity when online.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetUtil.isNetworkConnected()) {
                        onNoNetworkListener.noNetworkListener();
                        return;
                    }
                    context.startActivity(new Intent(context, StudyDataActivity.class));
                }
            });
        }
    }

    public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.studyDataNameTextView)
        TextView studyDataNameTextView;
        @BindView(R.id.studyDataTimeTextView)
        TextView studyDataTimeTextView;
        @BindView(R.id.downloadBtn)
        FrameLayout downloadBtn;
        @BindView(R.id.statusImageView)
        ImageView statusImageView;

        public DownloadItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setupUI(StudyDataBean studyData) {
            // A non-zero result from existOk counts as already downloaded. In that case the status
            // icon shows and the click listener of an earlier binding of this row is dropped.
            if (DBHelper.getInstance().existOk(studyData.getId()) != 0) {
                statusImageView.setVisibility(View.VISIBLE);
                downloadBtn.setOnClickListener(null);
            } else {
                statusImageView.setVisibility(View.GONE);

                // The listener captures this binding's studyData, so rebinding the row to another
                // bean replaces it with one for the new bean.
                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a cached student the tap only opens LoginActivity, and nothing
                        // is recorded.
                        if (ACacheUtil.getStudent(context) == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        // The new record is keyed by the study data id and starts at progress 0,
                        // status 0 and an empty file path; it is inserted into the database before
                        // DownloadManager is handed it.
                        DownloadRecord downloadRecord = new DownloadRecord();
                        downloadRecord.setRecordId(studyData.getId());
                        String fileName = getFileName(studyData);
                        downloadRecord.setFileName(fileName);
                        downloadRecord.setFileUrl(studyData.getFileUrl());
                        downloadRecord.setProgress(0);
                        downloadRecord.setStatus(0);
                        downloadRecord.setFileSize(studyData.getFileSize() + "");
                        downloadRecord.setFilePath("");
                        DBHelper.getInstance().insert(downloadRecord);
                        DownloadManager.instance().downloadFile(downloadRecord);
                    }
                });
            }

            // These lines run on both branches, so every binding refreshes the text.
            studyDataNameTextView.setText(studyData.getFileName());
            studyDataTimeTextView.setText("上传时间：" + studyData.getCreateTime());
        }
    }

    /**
     * Callback the host supplies to react to a tap made without a network connection.
     */
    public interface OnNoNetworkListener {
        void noNetworkListener();
    }
}
