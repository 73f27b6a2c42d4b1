/*
 * Lists watch records with the same delete-mode selection as the download list: deleteId maps a
 * record id to its ticked flag, allCheck marks select-all, and isAllCheck tells the
 * OnItemCheckListener whether every listed record is ticked. reloadData and loadMoreData also cut
 * each record's createTime down to the text before its first space before the rows are drawn.
 * Unlike the download list, binding a row while select-all is set writes that row into deleteId,
 * and the check box handler ignores changes not made by touch.
 */
package com.edu.yyd.adapter;

import android.content.Context;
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
import com.edu.yyd.bean.WatchRecordBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWatchRecordAdapter extends BaseAdapter {
    /**
     * Maps a record id to its ticked flag; an id with no entry counts as unticked.
     */
    Map<String, Boolean> deleteId = new HashMap<>();
    boolean deleteMode;
    boolean allCheck;
    List<WatchRecordBean> list = new ArrayList<>();
    Context context;

    public MyWatchRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_my_work_record, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setUI(list.get(position));
        return convertView;

    }

    public Map<String, Boolean> getDeleteId() {
        return deleteId;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public interface OnItemCheckListener {
        void onItemCheck(boolean allCheck);
    }

    OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * The trimming runs on the shared beans after they are copied in, so the caller's objects also
     * hold the shorter createTime. Example: "X Y" becomes "X", and text with no space is kept
     * whole.
     */
    public void reloadData(List<WatchRecordBean> list) {
        this.list.clear();
        this.list.addAll(list);
        for (WatchRecordBean watchRecordBean : this.list){
            watchRecordBean.setCreateTime(watchRecordBean.getCreateTime().split(" ")[0]);
        }
        notifyDataSetChanged();
    }

    public void loadMoreData(List<WatchRecordBean> list) {
        this.list.addAll(list);
        // Rows loaded after select-all are selected too, shown or not.
        if (allCheck) {
            for (WatchRecordBean model : list) {
                deleteId.put(model.getId(), true);
            }
        }
        // This covers the whole list, not just the new page; entries trimmed earlier contain no
        // space, so splitting them again leaves them unchanged.
        for (WatchRecordBean watchRecordBean : this.list){
            watchRecordBean.setCreateTime(watchRecordBean.getCreateTime().split(" ")[0]);
        }
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean mAllCheck) {
        this.allCheck = mAllCheck;
        // Turning select-all off drops every entry, including rows that were ticked by hand.
        if (!mAllCheck) {
            this.deleteId.clear();
        } else {
            for (WatchRecordBean model : list) {
                deleteId.put(model.getId(), true);
            }
        }
        this.notifyDataSetChanged();
        if (onItemCheckListener != null) {
            onItemCheckListener.onItemCheck(isAllCheck());
        }
    }

    /**
     * An empty list gives true; a listed id that is missing from the map, or mapped to false,
     * gives false.
     */
    private boolean isAllCheck() {
        for (WatchRecordBean model : list) {
            //处理第一次删除刚进入时
            if (!deleteId.keySet().contains(model.getId())) {
                return false;
            }
            // The containment check above means get finds an entry here, so unboxing cannot meet
            // null.
            if (!deleteId.get(model.getId())) {
                return false;
            }
        }
        return true;
    }

    public List<WatchRecordBean> getList() {
        return list;
    }


    class ViewHolder {
        @BindView(R.id.recordImageView)
        RoundedImageView recoredImageView;
        @BindView(R.id.courseNameTv)
        TextView courseNameTv;
        @BindView(R.id.sectionNameTv)
        TextView sectionNameTv;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.dateTv)
        TextView dateTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The bean goes into the check box tag so that onCheckedChanged can find the record for
         * this recycled row.
         */
        public void setUI(WatchRecordBean bean) {
            checkbox.setTag(bean);
            if (deleteMode) {
                checkbox.setVisibility(View.VISIBLE);
                if (allCheck) {
                    checkbox.setChecked(true);
                    // A row bound after select-all (a later page, or a reload after a delete)
                    // shows checked, so it is marked for deletion as well.
                    deleteId.put(bean.getId(), true);
                } else {
                    if (!deleteId.keySet().contains(bean.getId())) {
                        checkbox.setChecked(false);
                    } else if (deleteId.get(bean.getId())) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                }

            } else {
                checkbox.setVisibility(View.GONE);
            }
            // Picasso shows the loading image while the picture loads and the same image if
            // loading fails, then draws into this row's image view.
            Picasso.with(context).load(bean.getImgUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_loading_small)
                    .into(recoredImageView);
            courseNameTv.setText(bean.getCourseName());
            sectionNameTv.setText(bean.getSectionName());
            // Shows the createTime that reloadData or loadMoreData has already cut down.
            dateTv.setText(bean.getCreateTime());

        }

        @OnCheckedChanged(R.id.checkbox)
        void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // setChecked calls from setUI also fire this listener; only a pressed button gets past
            // this check, so rebinding a recycled row neither rewrites deleteId nor notifies the
            // listener.
            if (!button.isPressed()) {
                return;
            }
            WatchRecordBean bean = (WatchRecordBean) button.getTag();
            // False is stored too, so isAllCheck sees an explicit untick.
            deleteId.put(bean.getId(), isChecked);
            if (onItemCheckListener != null) {
                onItemCheckListener.onItemCheck(isAllCheck());
            }
            // An untick ends select-all; ticking the last unticked row does not set allCheck
            // again.
            if (!isChecked) {
                allCheck = false;
            }
        }
    }
}
