/*
 * Lists course packages as rows showing a thumbnail, the name and the validity period. Each row's
 * ViewHolder is reused through the view tag, and reloadView replaces the whole list and redraws.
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
import com.edu.yyd.bean.LiveCourseBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's course packages of one status tab in MyCourseActivity. getItem gives the bean,
 * which CourseFragment casts to open the package on the study tab.
 */
public class CourseAdapter extends BaseAdapter {
    Context context;
    /**
     * Owned by the adapter: reloadView copies the caller's items in, so later changes to the
     * caller's list do not show.
     */
    List<LiveCourseBean> list = new ArrayList<>();

    public CourseAdapter(Context context) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_course, null);
            // The holder is stored on the view once, so a recycled row skips the findViewById
            // calls.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setUI(list.get(position));
        return convertView;
    }

    public void reloadView(List<LiveCourseBean> list) {
        this.list.clear();
        // A null list just empties the rows; it still notifies so the empty list is drawn.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView courseImageView;
        TextView courseNameTextView;
        TextView courseTimeTextView;

        ViewHolder(View view) {
            courseImageView = view.findViewById(R.id.courseImageView);
            courseNameTextView = view.findViewById(R.id.courseNameTextView);
            courseTimeTextView = view.findViewById(R.id.courseTimeTextView);
        }

        void setUI(LiveCourseBean course) {
            // The small loading icon stands in while the thumbnail loads and stays if the load
            // fails; into() on a recycled view also drops that view's earlier request.
            Picasso.with(context).load(course.getThumbnailUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_loading_small)
                    .into(courseImageView);
            courseNameTextView.setText(course.getCoursePackageName());
            // Built by string concatenation, so a null start or end time appears as the word null.
            courseTimeTextView.setText("有效期：" + course.getStartTime() + " 至 " + course.getEndTime());
        }
    }
}
