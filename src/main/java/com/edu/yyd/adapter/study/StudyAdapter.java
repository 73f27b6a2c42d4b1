/*
 * Drives one RecyclerView list that stacks a live-reminder section (title, date strip, schedule
 * rows or an empty row, hint) above a video-course section (course tabs, chapters, section rows),
 * each row an ItemModel whose type picks its holder. The load methods splice rows into dataList
 * around marker rows (the date row, the hint row, the course title row), so those markers must
 * already be present. refreshMap holds one-shot flags set by openRefresh and consumed by
 * hasDataRefresh, letting the date and course-title holders rebuild their widgets once per reload.
 * Chapter rows expand and collapse by splicing section rows in place.
 */
package com.edu.yyd.adapter.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.live.DataDownLoadActivity;
import com.edu.yyd.activity.live.LiveCourseActivity;
import com.edu.yyd.adapter.BaseRecycleAdapter;
import com.edu.yyd.bean.DateModel;
import com.edu.yyd.bean.FileBean;
import com.edu.yyd.bean.ItemModel;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.utils.ACacheUtil;
import com.flyco.tablayout.ScaleSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class StudyAdapter extends BaseRecycleAdapter<ItemModel> implements DataRefreshListener {

    /**
     * View type codes stored per row; getViewHolder maps each to its layout, and the load methods
     * find sections by comparing ItemModel.type against them.
     */
    private static final int LIVE_REMIND_TITLE = 1000;           //"直播提醒"标题布局
    private static final int LIVE_REMIND_DATE = 1001;            //直播提醒日期
    private static final int LIVE_REMIND_TIME = 1002;            //直播提醒时间
    private static final int LIVE_REMIND_EMPTY = 1003;           //直播提醒Empty布局
    private static final int LIVE_REMIND_HINT = 1004;            //直播提醒底部提示
    private static final int VIDEO_COURSE_TITLE = 1005;          //视频课程标题布局
    private static final int VIDEO_COURSE_CHAPTER = 1006;        //视频课程章节布局
    private static final int VIDEO_COURSE_CHAPTER_CONTENT = 1007;//视频课程内容布局

    /**
     * Copied from courseModel by notifyRefreshStaleDated; when true, section rows hide their watch
     * state and visit button and keep the practice and materials links hidden.
     */
    private boolean hasStaleDated;                                  //是否已过期

    private DateListener mDateListener;                             //日期选择监听器

    private CourseSelectedListener mCourseSelectedListener;         //课程选择监听器

    /**
     * Supplies the selected course and package ids for the practice and visit-course links; when
     * unset, both ids are sent as 0.
     */
    private IDListener mIDListener;

    /**
     * Maps a view type to a pending-refresh flag; openRefresh sets it and hasDataRefresh reads and
     * clears it, so each reload is seen by one bind only.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> refreshMap = new HashMap<>();//更新的方式

    /**
     * Set by bindCourseModel, which must come first: loadChapter and notifyRefreshStaleDated
     * dereference it, and loadCourse puts it into the title row.
     */
    private StudyCourseBean courseModel;

    public StudyAdapter(Context context) {
        super(context);
    }

    public void setDateSelectedListener(DateListener listener) {
        this.mDateListener = listener;
    }

    public void setCourseSelectedListener(CourseSelectedListener listener) {
        this.mCourseSelectedListener = listener;
    }

    public void setIDListener(IDListener listener) {
        this.mIDListener = listener;
    }

    @Override
    public void replaceAll(Collection<ItemModel> lst) {
        super.replaceAll(lst);
    }

    public void bindCourseModel(StudyCourseBean courseModel) {
        this.courseModel = courseModel;
    }

    public void notifyRefreshStaleDated() {
        // No notify is sent, so the new value shows as section rows are next bound.
        hasStaleDated = courseModel.hasStaleDated();
    }

    /**
     * Removes end - start rows at index start, each removal shifting the next row down; start 4,
     * end 7 removes the rows at 4, 5 and 6. When end is not above start nothing is removed.
     */
    private void removeData(int start, int end) {
        int index = end - start;
        while (index > 0) {
            this.dataList.remove(start);
            index--;
        }
    }

    //重新加载日期数据
    public void loadDate(List<DateModel> datas) {
        // The loop does not break, so with several date rows the last one receives the data; with
        // none, selectedPosition stays -1 and only the refresh flag is set.
        int selectedPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            ItemModel model = dataList.get(i);
            if (model.type == LIVE_REMIND_DATE) {
                selectedPosition = i;
            }
        }
        if (datas != null && datas.size() > 0) {
            // Relabels the day of the first date entry; a null or empty list is left as is.
            datas.get(0).setDay("今");
        }
        if (selectedPosition != -1) {
            dataList.get(selectedPosition).data = datas;
        }
        // Flags the date type so the date holder's next hasDataRefresh check returns true once; no
        // notify is sent here.
        openRefresh(LIVE_REMIND_DATE);
    }

    //重新加载最新的课程表
    public void loadCourseSchedule(List<LiveCourseScheduleBean.LstLiveScheduleBean> lstLiveSchedule) {
        // Schedule rows sit between the date row and the hint row; both positions stay 0 when
        // their marker is missing.
        int insertPosition = 0;
        int hintPosition = 0;
        for (int i = 0; i < dataList.size(); i++) {
            ItemModel model = dataList.get(i);
            if (model.type == LIVE_REMIND_DATE) {
                insertPosition = i + 1;
            } else if (model.type == LIVE_REMIND_HINT) {
                hintPosition = i;
            }
        }
        // Clears the old schedule or empty rows: with the date row at 1 and the hint at 4,
        // insertPosition is 2 and index is 2, removing the rows at 2 and 3. A missing hint leaves
        // index at or below 0, so nothing is removed.
        int index = hintPosition - insertPosition;
        while (index > 0) {
            this.dataList.remove(insertPosition);
            index--;
        }
        // Each schedule goes in right after the date row, pushing the hint down; with no schedules
        // a single BOTTOM-styled empty row takes their place. This method sends no change
        // notification.
        if (lstLiveSchedule != null && lstLiveSchedule.size() > 0) {
            int size = lstLiveSchedule.size();
            for (int i = 0; i < size; i++) {
                LiveCourseScheduleBean.LstLiveScheduleBean bean = lstLiveSchedule.get(i);
                bean.setNumber(i + 1);
                // Numbers are 1-based. The third value is BOTTOM only on the last row so it gets the
                // bottom rounded background; every other row gets CENTER.
                this.dataList.add(insertPosition + i, new ItemModel(LIVE_REMIND_TIME, bean, i != size - 1 ? ItemModel.Position.CENTER : ItemModel.Position.BOTTOM));
            }
        } else {
            this.dataList.add(insertPosition, new ItemModel(LIVE_REMIND_EMPTY, null, ItemModel.Position.BOTTOM));
        }
    }

    //重新加载最新的日期
    public void loadDateUI(String date, boolean update) {
        // Only the first title row is updated; notifyItemChanged runs only when update is true, so
        // a false call just stores the text for the next bind.
        for (int i = 0; i < dataList.size(); i++) {
            ItemModel model = dataList.get(i);
            if (model.type == LIVE_REMIND_TITLE) {
                model.data = date;
                if (update) {
                    this.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    //重新加载最新的课程
    public void loadCourse() {
        // Rows between the hint row and the course title row are removed, then a new title row
        // holding courseModel goes in just after the hint. With the hint at 5 and the title at 8,
        // rows 6 and 7 are removed and the new title lands at 6; with no title, nothing is
        // removed.
        int removeStart = 0;
        int removeEnd = 0;
        for (int i = 0; i < dataList.size(); i++) {
            ItemModel model = dataList.get(i);
            if (model.type == LIVE_REMIND_HINT) {
                removeStart = i + 1;
            }
            if (model.type == VIDEO_COURSE_TITLE) {
                removeEnd = i;
                break;
            }
        }
        //移除数据
        removeData(removeStart, removeEnd);
        // The earlier title row stays right after the new one; loadChapter, which deletes every
        // row after the first title, removes it, so the two calls go together in this order.
        this.dataList.add(removeStart, new ItemModel(VIDEO_COURSE_TITLE, this.courseModel));
        // Flags the title type so VideoCourseTitleViewHolder rebuilds its tabs on its next bind
        // only.
        openRefresh(VIDEO_COURSE_TITLE);
    }

    //重新加载最新的章节
    public void loadChapter() {
        // Everything after the first title row, down to the end of the list, is replaced with
        // chapter and section rows rebuilt from courseModel.
        int insertPosition = 0;
        int removeEnd = this.dataList.size();
        for (int i = 0; i < this.dataList.size(); i++) {
            ItemModel model = this.dataList.get(i);
            if (model.type == VIDEO_COURSE_TITLE) {
                insertPosition = i + 1;
                break;
            }
        }
        removeData(insertPosition, removeEnd);
        StudyCourseBean.LstChapterInfo chapterModel;
        for (int i = 0; i < courseModel.getLstChapterInfo().size(); i++) {
            chapterModel = courseModel.getLstChapterInfo().get(i);
            this.dataList.add(insertPosition++, new ItemModel(VIDEO_COURSE_CHAPTER, chapterModel));
            int lstSectionSize = chapterModel.getLstSectionInfo().size();
            // A chapter starts open exactly when it has sections, so a chapter with none shows
            // closed with no rows under it.
            chapterModel.setOpen(lstSectionSize > 0);
            //添加课程内容
            if (chapterModel.isOpen()) {
                StudyCourseBean.LstSectionInfo sectionModel;
                for (int j = 0; j < lstSectionSize; j++) {
                    sectionModel = chapterModel.getLstSectionInfo().get(j);
                    // The stored index drives the number shown on the row, index + 1.
                    sectionModel.setIndex(j);
                    // insertPosition advances after each add, keeping every chapter followed by
                    // its own sections; the last section of a chapter is marked BOTTOM for the
                    // rounded background.
                    this.dataList.add(insertPosition++, new ItemModel(VIDEO_COURSE_CHAPTER_CONTENT, sectionModel, lstSectionSize - 1 == j ? ItemModel.Position.BOTTOM : ItemModel.Position.CENTER));
                }
            }

        }
    }

    //展开/收起章节
    private void switchChapter(int position, StudyCourseBean.LstChapterInfo model) {
        // Toggles first, so the isOpen check below sees the new state.
        model.setOpen(!model.isOpen());
        int insertIndex = position + 1;
        // Rows from position + 1 up to the next chapter row, or to the list end for the last
        // chapter, are this chapter's sections. With the chapter at 3, sections at 4 and 5 and the
        // next chapter at 6, removeEnd is 6 and two rows are removed at 4.
        int removeEnd = this.dataList.size();
        //先定位要移除的数量
        for (int i = insertIndex; i < this.dataList.size(); i++) {
            ItemModel innerModel = this.dataList.get(i);
            if (innerModel.type == VIDEO_COURSE_CHAPTER) {
                removeEnd = i;
                break;
            }
        }

        removeData(insertIndex, removeEnd);

        //添加课程内容
        if (model.isOpen()) {
            int lstSectionSize = model.getLstSectionInfo().size();
            for (int i = 0; i < lstSectionSize; i++) {
                this.dataList.add(insertIndex++,
                        new ItemModel(VIDEO_COURSE_CHAPTER_CONTENT, model.getLstSectionInfo().get(i), lstSectionSize - 1 == i ? ItemModel.Position.BOTTOM : ItemModel.Position.CENTER));
            }
        }
        // A full refresh covers both the spliced rows and the chapter row itself, whose background
        // and icon depend on the open state.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Each known type inflates its own row layout without attaching it; any other type gets an
        // empty plain View so the list still has a holder.
        switch (viewType) {
            case LIVE_REMIND_TITLE:
                return new LiveRemindTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_remind_title, parent, false));
            case LIVE_REMIND_DATE:
                return new LiveRemindDateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_remind_date, parent, false));
            case LIVE_REMIND_TIME:
                return new LiveRemindContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_remind_content, parent, false));
            case LIVE_REMIND_EMPTY:
                return new LiveRemindEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_remind_empty, parent, false));
            case LIVE_REMIND_HINT:
                return new LiveRemindHintViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_remind_hint, parent, false));
            case VIDEO_COURSE_TITLE:
                return new VideoCourseTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_course_title, parent, false));
            case VIDEO_COURSE_CHAPTER:
                return new VideoCourseChapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_course_chapter, parent, false));
            case VIDEO_COURSE_CHAPTER_CONTENT:
                return new VideoCourseChapterContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_course_chapter_content, parent, false));
            default:
                return new BaseViewHolder(new View(mContext));
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //日期
        if (dataList.get(position).type == LIVE_REMIND_DATE) {
            LiveRemindDateViewHolder liveRemindDateViewHolder = (LiveRemindDateViewHolder) holder;
            liveRemindDateViewHolder.setListener(mDateListener);
            liveRemindDateViewHolder.setDataRefresh(this);
        }
        super.onBindViewHolder(holder, position);
    }

    public void openRefresh(int type) {
        refreshMap.put(type, true);
    }

    public void closeRefresh(int type) {
        refreshMap.put(type, false);
    }

    @Override
    public boolean hasDataRefresh(int type) {
        Boolean has = false;
        if (refreshMap.containsKey(type)) {
            has = refreshMap.get(type);
        }
        if (has != null && has) {
            closeRefresh(type);
            return true;
        }
        return false;
    }

    //直播提醒头布局
    class LiveRemindTitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_all)
        TextView tvAll;

        public LiveRemindTitleViewHolder(View view) {
            super(view);

            // The all link opens LiveCourseActivity with no extras.
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, LiveCourseActivity.class));
                }
            });
        }

        @Override
        public void setData(Object model, int position) {
            super.setData(model, position);
            // model is cast to String; null or empty text shows as an empty string.
            tvDateTime.setText(TextUtils.isEmpty((String) model) ? "" : String.valueOf(model));
        }
    }

    //直播提醒内容布局
    class LiveRemindContentViewHolder extends BaseViewHolder {
        @BindView(R.id.v_line)
        View mLine;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * Set by setData and read by the row click, so a click uses the schedule bound last.
         */
        private LiveCourseScheduleBean.LstLiveScheduleBean liveScheduleModel;

        public LiveRemindContentViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the lesson in WebActivity with the section name as title, the course
                    // and section ids in a courseInfo bundle, and an empty packageId.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", liveScheduleModel.getSectionName());
                    // An iframe snippet goes as "iframe", as on the other screens that open a lesson.
                    intent.putExtra(liveScheduleModel.getUrl().contains("</iframe>") ? "iframe" : "url", liveScheduleModel.getUrl());
                    intent.putExtra("isStudy", true);
                    Bundle bundle = new Bundle();
                    bundle.putString("packageId", "");
                    bundle.putString("courseId", liveScheduleModel.getCourseId());
                    bundle.putString("sectionId", liveScheduleModel.getSectionId());
                    intent.putExtra("courseInfo", bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(Object model, int position, Object other) {
            super.setData(model, position, other);
            /**1 --普通 2--最后一条（带底部圆角）*/
            if (other != null) {
                if (other.equals(ItemModel.Position.BOTTOM)) {
                    itemView.setBackgroundResource(R.drawable.bg_white_radius_bottom);
                    mLine.setVisibility(View.GONE);
                } else {
                    itemView.setBackgroundResource(R.drawable.common_item_selector);
                    mLine.setVisibility(View.VISIBLE);
                }
            }
            // A model that is not a schedule stops after styling, leaving the previous schedule
            // and texts in place.
            if (model instanceof LiveCourseScheduleBean.LstLiveScheduleBean) {
                liveScheduleModel = (LiveCourseScheduleBean.LstLiveScheduleBean) model;
            } else {
                return;
            }
            tvNumber.setText(String.valueOf(liveScheduleModel.getNumber()));
            // The title shows the course name in brackets followed by the section name; the time
            // line joins start and end with a tilde.
            tvTitle.setText(String.format("【%s】%s", liveScheduleModel.getCourseName(), liveScheduleModel.getSectionName()));
            tvDateTime.setText(String.format("上课时间：%s~%s", liveScheduleModel.getStartTime(), liveScheduleModel.getEndTime()));
            tvName.setText(String.valueOf(liveScheduleModel.getTeacherName()));
            Picasso.with(mContext).load(liveScheduleModel.getTeacherImgUrl())
                    .placeholder(R.mipmap.icon_loading_small)
                    .error(R.mipmap.icon_user_header)
                    .into(ivAvatar);
        }
    }

    //直播提醒日期Empty布局
    class LiveRemindEmptyViewHolder extends BaseViewHolder {

        public LiveRemindEmptyViewHolder(View view) {
            super(view);
        }
    }

    //直播提醒底部布局
    class LiveRemindHintViewHolder extends BaseViewHolder {
        public LiveRemindHintViewHolder(View view) {
            super(view);
        }
    }

    //视频课程标题布局
    class VideoCourseTitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tab_layout)
        ScaleSlidingTabLayout mTabLayout;
        /**
         * Course list of the bound StudyCourseBean; tab indices map straight to positions in it.
         */
        private ArrayList<StudyCourseBean.LstCourseInfo> courseModels;

        public VideoCourseTitleViewHolder(View view) {
            super(view);
            //设置课程点击监听
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                }

                @Override
                public void onTabReselect(int position) {
                    if (courseModels != null) {
                        if (mCourseSelectedListener != null) {
                            mCourseSelectedListener.onCourseSelected(courseModels.get(position));
                        }
                    }
                }
            });
        }

        @Override
        public void setData(Object model, int position, Object other) {
            super.setData(model, position, other);
            if (model instanceof StudyCourseBean) {
                StudyCourseBean courseModel = (StudyCourseBean) model;
                // courseModels refreshes on every bind, but tabs are rebuilt only while the
                // VIDEO_COURSE_TITLE flag from loadCourse is pending, so ordinary rebinding keeps
                // the tab state.
                courseModels = courseModel.getLstCourseInfo();
                //需要初始化的数据
                if (hasDataRefresh(VIDEO_COURSE_TITLE)) {
                    String[] courseNames = new String[courseModels.size()];
                    int defaultSelected = -1;
                    for (int i = 0; i < courseModels.size(); i++) {
                        StudyCourseBean.LstCourseInfo lstCourseInfo = courseModels.get(i);
                        courseNames[i] = lstCourseInfo.getCourseName();
                        // If several courses match the selected id, the last match becomes the
                        // default tab; with no match no tab is forced.
                        if (lstCourseInfo.getCourseId() == courseModel.getSelectCourseId()) {
                            defaultSelected = i;
                        }
                    }
                    // An empty course list leaves the tab titles as they were.
                    if (courseNames.length > 0) {
                        mTabLayout.setTitles(courseNames);
                    }
                    //默认选中
                    if (defaultSelected != -1) {
                        mTabLayout.setCurrentTab(defaultSelected);
                    }
                }
            }
        }
    }

    //视频课程章节布局
    class VideoCourseChapterViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_chapter)
        TextView tvChapter;
        private StudyCourseBean.LstChapterInfo chapterModel;

        public VideoCourseChapterViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position field and chapterModel from the last bind to expand or
                    // collapse that chapter's section rows.
                    switchChapter(position, chapterModel);
                }
            });
        }

        @Override
        public void setData(Object model, int position, Object other) {
            super.setData(model, position, other);
            chapterModel = (StudyCourseBean.LstChapterInfo) model;
            // An open chapter gets a top-rounded background because its last section row supplies
            // the bottom corners; a closed chapter is rounded on all sides.
            itemView.setBackgroundResource(chapterModel.isOpen() ? R.drawable.bg_white_radius_top : R.drawable.bg_white_radius);
            ivIcon.setImageResource(chapterModel.isOpen() ? R.mipmap.ic_up : R.mipmap.ic_down);
            tvChapter.setText(String.valueOf(chapterModel.getChapterName()));
        }
    }

    //视频课程章节内容布局
    class VideoCourseChapterContentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_view_state)
        TextView tvViewState;
        @BindView(R.id.tv_flag1)
        TextView tvFlag1;
        @BindView(R.id.tv_flag2)
        TextView tvFlag2;
        @BindView(R.id.tv_visit_course)
        TextView tvVisitCourse;
        private StudyCourseBean.LstSectionInfo sectionModel;

        public VideoCourseChapterContentViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            /** 课后练习 */
            tvFlag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the practice page, passing token, section id, course id and package id
                    // as one JSON object; LinkedHashMap keeps that key order in the output, and
                    // ids default to 0 without an IDListener.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "课后练习");
                    intent.putExtra("url", "https://www.learning-portal.example:3004/");
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("token", ACacheUtil.getToken(mContext));
                    params.put("id", String.valueOf(sectionModel.getSectionId()));
                    params.put("courseId", String.valueOf(mIDListener != null ? mIDListener.getSelectedCourseId() : 0));
                    params.put("packageId", String.valueOf(mIDListener != null ? mIDListener.getSelectedPackageId() : 0));
                    intent.putExtra("jsonParams", new Gson().toJson(params));
                    mContext.startActivity(intent);
                }
            });
            /** 课件 */
            tvFlag2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only materials with a non-empty url become FileBean entries; if none
                    // qualify, no screen opens.
                    ArrayList<FileBean> files = new ArrayList<>();
                    for (int i = 0; i < sectionModel.getLstLessonMaterials().size(); i++) {
                        StudyCourseBean.Urls urls = sectionModel.getLstLessonMaterials().get(i);
                        /*路径为空则不添加该数据*/
                        if (!TextUtils.isEmpty(urls.getUrl())) {
                            files.add(new FileBean(urls.getFileName(), urls.getUrl()));
                        }
                    }

                    if (files.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(mContext, DataDownLoadActivity.class);
                    intent.putParcelableArrayListExtra("files", files);
                    mContext.startActivity(intent);
                }
            });
            /** 访问课程 */
            tvVisitCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", sectionModel.getSectionName());
                    intent.putExtra("isStudy", true);
                    Bundle bundle = new Bundle();
                    // The same ids as the practice link: the IDListener's selected package and course.
                    bundle.putString("packageId", (mIDListener != null ? mIDListener.getSelectedPackageId() : 0) + "");
                    bundle.putString("courseId", (mIDListener != null ? mIDListener.getSelectedCourseId() : 0) + "");
                    bundle.putString("sectionId", sectionModel.getSectionId() + "");
                    intent.putExtra("courseInfo", bundle);
                    if (sectionModel.getUrl().contains("</iframe>")) {
                        intent.putExtra("iframe", sectionModel.getUrl());
                    } else {
                        intent.putExtra("url", sectionModel.getUrl());
                    }
                    mContext.startActivity(intent);
                }
            });

        }

        @Override
        public void setData(Object model, int position, Object other) {
            super.setData(model, position, other);
            /**1 --普通 2--最后一条（带底部圆角）*/
            if (other != null) {
                if (other.equals(ItemModel.Position.BOTTOM)) {
                    itemView.setBackgroundResource(R.drawable.bg_white_radius_bottom);
                } else {
                    itemView.setBackgroundResource(R.drawable.common_item_selector);
                }
            }
            sectionModel = (StudyCourseBean.LstSectionInfo) model;
            // Numbering is index + 1, so the first section shows 1.
            tvCourseName.setText((sectionModel.getIndex() + 1) + "  " + sectionModel.getSectionName());
            // A view state of "1" shows as watched in the accent colour; any other value, null
            // included, shows as unwatched in grey.
            tvViewState.setText("1".equals(sectionModel.getViewState()) ? "已观看" : "未观看");
            tvViewState.setTextColor(Color.parseColor("1".equals(sectionModel.getViewState()) ? "#fc7766" : "#999999"));
            // All three links are reset on each bind before the checks below, so state from a
            // previously bound section never carries over to a recycled view.
            tvFlag1.setVisibility(View.GONE);
            tvFlag2.setVisibility(View.INVISIBLE);
            tvVisitCourse.setVisibility(View.VISIBLE);
            // Outside the stale state each link appears only with its data: practice when the
            // section has a paper, materials when the list is non-empty, and visit stays visible
            // but is disabled for an empty url.
            if (!hasStaleDated) {
               /* 1：已观看，0：未观看*/
                tvViewState.setVisibility(View.VISIBLE);
                if (sectionModel.isHasPaper()) {
                    tvFlag1.setVisibility(View.VISIBLE);
                }
                if (sectionModel.getLstLessonMaterials() != null && sectionModel.getLstLessonMaterials().size() > 0) {
                    tvFlag2.setVisibility(View.VISIBLE);
                }
                tvVisitCourse.setEnabled(!TextUtils.isEmpty(sectionModel.getUrl()));
            } else {
                // When stale, the visit link and watch state are hidden, and the practice and
                // materials links stay hidden from the reset above.
                tvVisitCourse.setVisibility(View.INVISIBLE);
                tvViewState.setVisibility(View.GONE);
            }
        }
    }

}
