/*
 * Lists courses with their wrong-answer counts in a ListView. reloadView replaces the course list
 * and reloadMore appends to it, each followed by notifyDataSetChanged. getView reuses the row's
 * holder from the view tag, and setUI fills it from the course at that position. A count of zero
 * shows a grey fixed label and hides the show-all button. Any other count shows the number in red
 * and shows the button.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.yyd.R;
import com.edu.yyd.bean.WrongCourseBean;

import java.util.ArrayList;
import java.util.List;

public class WrongCourseAdapter extends BaseAdapter {

    Context context;
    List<WrongCourseBean> wrongCourseList = new ArrayList<>();
    /**
     * Holds only the holder of the row bound last, since each getView overwrites it.
     */
    ViewHolder viewHolder;

    public List<WrongCourseBean> getWrongCourseList() {
        return wrongCourseList;
    }

    public WrongCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return wrongCourseList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_wrong_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Read back from the tag so that a recycled row uses its own holder, not the shared
        // field's earlier value.
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setUI(wrongCourseList.get(i));
        return convertView;
    }

    /**
     * Takes a raw List. Its elements must be WrongCourseBean, because getView reads them as that
     * type.
     */
    public void reloadView(List wrongCourseList) {
        this.wrongCourseList.clear();
        this.wrongCourseList.addAll(wrongCourseList);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so passing the same page twice lists its courses twice.
     */
    public void reloadMore(List wrongCourseList) {
        this.wrongCourseList.addAll(wrongCourseList);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.courseNameTextView)
        TextView courseNameTextView;
        @BindView(R.id.numTextView)
        TextView numTextView;
        @BindView(R.id.showAllBtn)
        LinearLayout showAllBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setUI(WrongCourseBean wrongCourseBean) {
            courseNameTextView.setText(wrongCourseBean.getCourseName());
            // Both branches set the text, color and visibility, so a recycled row never keeps the
            // previous course's styling.
            if (wrongCourseBean.getNum() == 0) {
                numTextView.setText("无错题");
                numTextView.setTextColor(Color.parseColor("#999999"));
                showAllBtn.setVisibility(View.GONE);
            } else {
                // A count of 3 shows 3 followed by a fixed suffix, in red.
                numTextView.setText(wrongCourseBean.getNum() + "道题");
                numTextView.setTextColor(Color.parseColor("#EA1D1D"));
                showAllBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
