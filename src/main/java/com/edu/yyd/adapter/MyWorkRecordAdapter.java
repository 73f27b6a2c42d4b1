/*
 * Lists work-record rows in a ListView and tracks which rows are selected in a delete mode.
 * reloadData replaces the records and loadMoreData appends to them. getView reuses each row's
 * ViewHolder from the view tag and fills it from the record at that position. Selection lives in
 * deleteId together with the allCheck flag. Both setAllCheck and the row checkboxes write to them,
 * and after either one the OnItemCheckListener learns whether every listed record is checked.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.edu.yyd.R;
import com.edu.yyd.bean.WorkRecordBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkRecordAdapter extends BaseAdapter {
    Context context;
    List<WorkRecordBean> list = new ArrayList<>();
    boolean deleteMode;
    /**
     * Maps a record id to its checked state. Unchecking stores false rather than removing the key,
     * so readers test the value as well as the key.
     */
    Map<String, Boolean> deleteId = new HashMap<>();
    /**
     * While true, setUI shows every checkbox checked and loadMoreData marks the new ids as
     * selected.
     */
    boolean allCheck;
    OnItemCheckListener onItemCheckListener;

    public MyWorkRecordAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_my_work_record, null);
            // Storing the holder in the tag lets recycled rows skip the view lookups.
            convertView.setTag(new MyWorkRecordAdapter.ViewHolder(convertView));
        }
        MyWorkRecordAdapter.ViewHolder viewHolder = (MyWorkRecordAdapter.ViewHolder) convertView.getTag();
        viewHolder.setUI(list.get(i));
        return convertView;
    }

    public Map<String, Boolean> getDeleteId() {
        return deleteId;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinding every row shows or hides all the checkboxes at once.
        notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void reloadData(List<WorkRecordBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<WorkRecordBean> list) {
        this.list.addAll(list);
        // Rows loaded after select-all are selected too.
        if (allCheck) {
            for (WorkRecordBean model : list) {
                deleteId.put(model.getId(), true);
            }
        }
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean allCheck) {
        // Turning select-all off clears every entry, including rows that were checked one by one.
        // Turning it on marks only the records now in the list.
        this.allCheck = allCheck;
        if (!allCheck)
            deleteId.clear();
        else {
            for (WorkRecordBean workRecordBean : list) {
                deleteId.put(workRecordBean.getId(), true);
            }
        }
        notifyDataSetChanged();
        if (onItemCheckListener != null) {
            onItemCheckListener.onItemCheck(isAllCheck());
        }
    }

    /**
     * Returns true when each listed record has a true entry in deleteId. An empty list gives true.
     */
    private boolean isAllCheck() {
        for (WorkRecordBean workRecordBean : list) {
            if (!deleteId.keySet().contains(workRecordBean.getId()) || deleteId.get(workRecordBean.getId()) == false)
                return false;
        }

        return true;
    }

    public List<WorkRecordBean> getList() {
        return list;
    }

    public interface OnItemCheckListener {
        void onItemCheck(boolean allCheck);
    }

    class ViewHolder {
        @BindView(R.id.recordImageView)
        RoundedImageView recoredImageView;
        @BindView(R.id.courseNameTv)
        TextView courseNameTv;
        @BindView(R.id.sectionNameTv)
        TextView sectionNameTv;
        @BindView(R.id.rate)
        TextView rate;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.dateTv)
        TextView dateTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setUI(final WorkRecordBean workRecordBean) {
            // The record is stored on the checkbox tag so that onCheckedChanged knows which id was
            // toggled.
            checkbox.setTag(workRecordBean);
            if (deleteMode) {
                checkbox.setVisibility(View.VISIBLE);
                if (allCheck) {
                    checkbox.setChecked(true);
                } else if (deleteId.keySet().contains(workRecordBean.getId()) && deleteId.get(workRecordBean.getId()) == true) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            } else {
                checkbox.setVisibility(View.GONE);
            }
            // The same image is used while loading and on failure.
            Picasso.with(context).load(workRecordBean.getImgUrl()).placeholder(R.mipmap.icon_loading_small).error(R.mipmap.icon_loading_small).into(recoredImageView);
            courseNameTv.setText(workRecordBean.getCourseName());
            sectionNameTv.setText(workRecordBean.getSectionName());
            // The finished count is shown in red after a fixed label, then a slash and the total;
            // finishNum 3 and totalNum 10 give a red 3 followed by /10.
            rate.setText(Html.fromHtml("已完成：" + "<font color='#FF0000'>" + workRecordBean.getFinishNum() + "</font>" + "/" + workRecordBean.getTotalNum()));

            // Show only the date part of the update time
            String dateStr = workRecordBean.getUpdateTime();
            // A value without a space is shown whole.
            dateTv.setText(dateStr.split(" ")[0]);
        }

        @OnCheckedChanged(R.id.checkbox)
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            WorkRecordBean data = (WorkRecordBean) buttonView.getTag();
            // Storing false on uncheck keeps the map in the form that isAllCheck and setUI read.
            deleteId.put(data.getId(), isChecked);
            if (onItemCheckListener != null)
                onItemCheckListener.onItemCheck(isAllCheck());
            // One unchecked row ends select-all, so later bindings and loadMoreData go by deleteId
            // alone. This comes after the listener call, which already saw the updated map.
            if (!isChecked) {
                allCheck = false;
            }

        }
    }
}
