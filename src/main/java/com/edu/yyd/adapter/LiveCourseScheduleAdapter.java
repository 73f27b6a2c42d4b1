/*
 * Shows live course sessions, one row per LiveScheduleBean, and turns the row buttons into new
 * screens. reloadView replaces the data and refreshes the list. getView inflates a row only when
 * no recycled view is offered, keeps the ViewHolder in the view's tag, and asks the holder to fill
 * the row. setUI stores the row's bean in the button tags, and the click handlers read it back
 * from there, so a click acts on the bean last bound to that recycled row. The practice and live
 * clicks open WebActivity, and the materials click opens DataDownLoadActivity.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.live.DataDownLoadActivity;
import com.edu.yyd.bean.LiveScheduleBean;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveCourseScheduleAdapter extends BaseAdapter {
    ViewHolder viewHolder;
    /**
     * Owned by the adapter: reloadView copies entries into it, so later changes to the caller's
     * list only show after the next reload.
     */
    List<LiveScheduleBean> list = new ArrayList<>();
    Context context;

    public LiveCourseScheduleAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views already carry a holder in their tag, so the view lookups run once per row
        // view and not on every scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_live_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setUI(list.get(position));
        return convertView;
    }


    /**
     * Replaces the data rather than appending to it; notifyDataSetChanged makes the list call
     * getCount and getView again.
     */
    public void reloadView(List<LiveScheduleBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Inner class, so the click handlers can use the adapter's context; ButterKnife fills the
     * annotated fields in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.courseNameTv)
        TextView courseNameTv;
        @BindView(R.id.courseTimeTv)
        TextView courseTimeTv;
        @BindView(R.id.courseStatusTv)
        TextView courseStatusTv;
        @BindView(R.id.testBtn)
        Button testBtn;
        @BindView(R.id.liveBtn)
        Button liveBtn;
        @BindView(R.id.studyDataBtn)
        Button studyDataBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setUI(LiveScheduleBean courseBean) {
            studyDataBtn.setTag(courseBean);
            // Example: course name A and section B give the title 【A】B.
            String title = String.format("【%s】%s", courseBean.getCourseName(), courseBean.getSectionName());
            courseNameTv.setText(title);
            courseTimeTv.setText("上课时间：" + courseBean.getStartTime() + "~" + courseBean.getEndTime());
            // Status codes "1", "2" and "3" each pick a label and a text colour; the codes are
            // compared as strings.
            if (courseBean.getStatus().equals("1")) {
                courseStatusTv.setText("未开始");
                courseStatusTv.setTextColor(Color.parseColor("#999999"));
            } else if (courseBean.getStatus().equals("2")){
                courseStatusTv.setText("直播中");
                courseStatusTv.setTextColor(Color.parseColor("#FF5656"));
            } else if (courseBean.getStatus().equals("3")){
                courseStatusTv.setText("已结束");
                courseStatusTv.setTextColor(Color.parseColor("#999999"));
            }



            // The bean is kept in the tag so that testBtnClick knows which session this recycled
            // row shows.
            testBtn.setTag(courseBean);
            if (courseBean.isHasPaper()) {
                testBtn.setVisibility(View.VISIBLE);
            } else {
                testBtn.setVisibility(View.GONE);
            }


            // With no URL the live button stays visible but disabled, so the liveBtn handler,
            // which reads the tag and the URL, cannot run for this row.
            if (TextUtils.isEmpty(courseBean.getUrl())) {
                liveBtn.setEnabled(false);
            } else {
                liveBtn.setEnabled(true);
                liveBtn.setTag(courseBean);
            }

            // The materials button is shown only when the session has at least one material.
            if (courseBean.getLstLessonMaterials().size() == 0) {
                studyDataBtn.setVisibility(View.GONE);
            } else {
                studyDataBtn.setVisibility(View.VISIBLE);
            }

        }


        @OnClick(R.id.testBtn)
        public void testBtnClick(View view) {
             LiveScheduleBean liveScheduleBean=(LiveScheduleBean)testBtn.getTag();
            // The parameters reach WebActivity as a single JSON string, and LinkedHashMap keeps
            // them in the order token, id, courseId.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("token", ACacheUtil.getToken(context));
            params.put("id", String.valueOf(liveScheduleBean.getSectionId()));
            params.put("courseId", liveScheduleBean.getCourseId());
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("jsonParams", new Gson().toJson(params));
            intent.putExtra("title", "课后练习");
            intent.putExtra("url", "https://www.learning-portal.example:3004/");
            context.startActivity(intent);
        }


        @OnClick(R.id.liveBtn)
        public void liveBtn(View view) {
            LiveScheduleBean liveScheduleBean = (LiveScheduleBean) liveBtn.getTag();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("isStudy", true);
            // Passed to WebActivity as courseInfo; packageId is always empty here, and sectionId
            // is turned into text by concatenation.
            Bundle bundle = new Bundle();
            bundle.putString("packageId", "");
            bundle.putString("courseId", liveScheduleBean.getCourseId());
            bundle.putString("sectionId", "" + liveScheduleBean.getSectionId());
            intent.putExtra("courseInfo", bundle);
            // The URL field can hold either a plain address or iframe markup: text that contains a
            // closing iframe tag goes into the iframe extra, and anything else goes into url.
            if (liveScheduleBean.getUrl().contains("</iframe>")) {
                intent.putExtra("iframe", liveScheduleBean.getUrl());
            } else {
                intent.putExtra("url", liveScheduleBean.getUrl());
            }

            context.startActivity(intent);
        }

        @OnClick(R.id.studyDataBtn)
        public void studyDataBtnClick(View view) {
            LiveScheduleBean courseBean = (LiveScheduleBean) view.getTag();

            // A raw ArrayList lets the materials be passed to putParcelableArrayListExtra, which
            // requires each material to be Parcelable.
            ArrayList files = new ArrayList<>();
            files.addAll(courseBean.getLstLessonMaterials());

            Intent intent = new Intent(context, DataDownLoadActivity.class);
            intent.putParcelableArrayListExtra("files", files);
            context.startActivity(intent);
        }
    }


}
