/*
 * Lists downloaded files and, in delete mode, lets the user tick rows for deletion. The selection
 * lives in deleteId, keyed by record id, with allCheck as a select-all flag. setAllCheck fills or
 * clears the map, loadMoreData extends it to new rows while allCheck is set, and each row's check
 * box writes its own entry through the holder. After a select-all change and after each row
 * toggle, the OnItemCheckListener is told whether every listed record is ticked, as isAllCheck
 * works it out. Callers read the selection through getDeleteId.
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
import com.edu.yyd.bean.DownloadRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownloadAdapter extends BaseAdapter {
    /**
     * Maps a record id to its ticked flag. An id can be present with false after an untick, and an
     * id with no entry counts as unticked.
     */
    Map<String, Boolean> deleteId = new HashMap<>();
    boolean deleteMode;
    boolean allCheck;

    List<DownloadRecord> list = new ArrayList<>();
    Context context;

    public List<DownloadRecord> getList() {
        return list;
    }

    /**
     * Refreshing rebinds the visible rows, so their check boxes appear or disappear straight away.
     */
    public void setDeleteMode(boolean state) {
        this.deleteMode = state;
        notifyDataSetChanged();
    }

    public MyDownloadAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_my_download, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setui(list.get(position));

        return convertView;
    }

    public interface OnItemCheckListener {
        void onItemCheck(boolean allCheck);
    }

    OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void reloadData(List<DownloadRecord> infoList) {
        list.clear();
        list.addAll(infoList);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<DownloadRecord> infoList) {
        list.addAll(infoList);
        // Rows loaded after select-all are selected too.
        if (allCheck) {
            for (DownloadRecord model : infoList) {
                deleteId.put(model.getRecordId(), true);
            }
        }
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean mAllCheck) {
        this.allCheck = mAllCheck;
        // Turning select-all off empties the map, so rows that were ticked one by one are unticked
        // as well.
        if (!mAllCheck) {
            this.deleteId.clear();
        } else {
            // Only records already in the list get entries; pages added later are covered by
            // loadMoreData.
            for (DownloadRecord model : list) {
                deleteId.put(model.getRecordId(), true);
            }
        }
        this.notifyDataSetChanged();
        // Reports the recomputed state, not the argument: on an empty list both true and false
        // report true.
        if (onItemCheckListener != null) {
            onItemCheckListener.onItemCheck(isAllCheck());
        }
    }

    public Map<String, Boolean> getDeleteId() {
        return deleteId;
    }

    /**
     * Example: for ids a and b, the map {a:true} gives false and {a:true, b:true} gives true; an
     * empty list gives true.
     */
    private boolean isAllCheck() {
        for (DownloadRecord model : list) {
            //处理第一次删除刚进入时
            if (!deleteId.keySet().contains(model.getRecordId())) {
                return false;
            }

            // The containment check above means get finds an entry here, so unboxing its Boolean
            // cannot fail.
            if (!deleteId.get(model.getRecordId())) {
                return false;
            }
        }
        return true;
    }


    class ViewHolder {
        @BindView(R.id.fileSizeTv)
        TextView fileSizeTv;
        @BindView(R.id.fileNameTv)
        TextView fileNameTv;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.fileProgressTv)
        TextView fileProgressTv;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setui(DownloadRecord info) {
            // The stored size is shown as it is, followed by kb, with no unit conversion.
            fileSizeTv.setText(info.getFileSize() + "kb");
            fileNameTv.setText(info.getFileName());
            fileProgressTv.setVisibility(View.GONE);

            checkbox.setTag(info);
            // While select-all is set, every row shows ticked whatever its map entry says;
            // otherwise the entry decides, and no entry means unticked.
            if (deleteMode) {
                checkbox.setVisibility(View.VISIBLE);
                if (allCheck) {
                    checkbox.setChecked(true);
                } else {
                    if (!deleteId.keySet().contains(info.getRecordId())) {
                        checkbox.setChecked(false);
                        return;
                    }
                    if (deleteId.get(info.getRecordId())) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                }
            } else {
                // Outside delete mode the check box is hidden and its checked state is left
                // unchanged.
                checkbox.setVisibility(View.GONE);
            }
        }


        @OnCheckedChanged(R.id.checkbox)
        void onCheckedChanged(CompoundButton button, boolean isChecked) {
            DownloadRecord info = (DownloadRecord) button.getTag();
            // False is stored too, so isAllCheck sees an explicit untick.
            deleteId.put(info.getRecordId(), isChecked);
            if (onItemCheckListener != null) {
                onItemCheckListener.onItemCheck(isAllCheck());
            }
            // Any untick ends select-all, so rows bound afterwards follow their own entries;
            // ticking the last row does not turn allCheck back on.
            if (!isChecked) {
                allCheck = false;
            }

        }
    }
}
