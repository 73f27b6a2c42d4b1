/*
 * Shows news articles as rows of thumbnail, title and creation time, caching each row's views in a
 * ViewHolder stored on the row's tag. reloadView clears the list and then reuses loadMoreView, so
 * a first page and later pages pass through the same append-and-notify step.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.yyd.R;
import com.edu.yyd.bean.InformationBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one news page, in the same row as the Find tab's policy items. The row tap is
 * handled by InformationListFragment through getList.
 */
public class InformationAdapter extends BaseAdapter {
    Context context;
    List<InformationBean> list = new ArrayList<>();

    public InformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, not a copy. A caller reading it by row position sees exactly
     * the rows on screen, and changing it needs notifyDataSetChanged afterwards.
     */
    public List<InformationBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recycler_item_policy, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setUI(list.get(position));
        return convertView;
    }

    /**
     * For example, a first page of 10 followed by one load-more of 10 gives 20 rows; calling
     * reloadView again drops back to the new page only.
     */
    public void reloadView(List<InformationBean> list) {
        this.list.clear();
        loadMoreView(list);
    }

    public void loadMoreView(List<InformationBean> list) {
        // A null page appends nothing but still redraws, so reloadView(null) shows an empty list.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView informationImageview;
        TextView informationNameTextView;
        TextView informationTimeTextView;

        ViewHolder(View view) {
            informationImageview = view.findViewById(R.id.informationImageview);
            informationNameTextView = view.findViewById(R.id.informationNameTextView);
            informationTimeTextView = view.findViewById(R.id.informationTimeTextView);
        }

        void setUI(InformationBean information) {
            // The loading icon shows while the thumbnail loads and stays if the load fails.
            Picasso.with(context).load(information.getThumbnailUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_loading_small)
                    .into(informationImageview);
            informationNameTextView.setText(information.getName());
            informationTimeTextView.setText(information.getCreateTime());
        }
    }
}
