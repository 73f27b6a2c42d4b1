/*
 * Runs a page with a tab bar of course packages, a list filled through StudyAdapter and a strip of
 * live-schedule dates. initData saves the cached token, sends the course and schedule requests,
 * shows placeholder rows and registers a broadcast receiver. The presenter answers through
 * showStudyCourseInfo, showCourseInfo, showLiveCourseSchedule or the fail methods. loadData then
 * reshapes the tabs to match the package list; hasNoRequest stops the tab listener from sending
 * requests while that happens. isInitDate marks that the next schedule answer must rebuild the
 * date strip, and calendarCursor moves forward as getDateModel hands out pages of 14 days.
 */
package com.edu.yyd.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.live.MyCourseActivity;
import com.edu.yyd.adapter.study.CourseSelectedListener;
import com.edu.yyd.adapter.study.DateListener;
import com.edu.yyd.adapter.study.IDListener;
import com.edu.yyd.adapter.study.StudyAdapter;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.CourseBean;
import com.edu.yyd.bean.DateModel;
import com.edu.yyd.bean.ItemModel;
import com.edu.yyd.bean.LiveCourseScheduleBean;
import com.edu.yyd.bean.StudyCourseBean;
import com.edu.yyd.business.presenter.StudyCoursePresenter;
import com.edu.yyd.business.view.IStudyCourseView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>学习中心</p>
 */
public class StudyFragment extends BaseFragment implements IStudyCourseView, SwipeRefreshLayout.OnRefreshListener, IDListener {

    /**
     * One tab per package of the last response; each tab shows a custom TextView that is restyled
     * whenever the selection changes.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;                   //课程状态栏
    @BindView(R.id.lay_swipe_refresh)
    SwipeRefreshLayout laySwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_icon)
    ImageView ivAllCourse;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in initViews; it is given course, chapter, date and schedule data, and it reports
     * selections back through the listeners set there.
     */
    private StudyAdapter mAdapter;
    /**
     * Zero means no package is chosen, and requests then send an empty string; loadData overwrites
     * it with each response's selected package id.
     */
    private long queryPackageId;            //选中课程轨迹
    /**
     * Set by a course tap and by each response; the adapter reads it back through
     * getSelectedCourseId.
     */
    private long queryCourseId;             //选中课程
    private String currentToken = "";       //token变化时清空页面并重新加载

    @InjectPresenter
    private StudyCoursePresenter studyCoursePresenter;          //学习中心
    /**
     * Last successful course response, and null until one arrives; onTabSelected checks for null
     * before indexing its package list, and showCourseInfo writes chapters into it.
     */
    private StudyCourseBean courseModel;
    //直播模块
    private LiveCourseScheduleBean liveCourseScheduleModel;
    /**
     * Set true just before each schedule request with a blank date, so only the answer to that
     * request rebuilds the date strip; answers to date taps only replace the schedule rows.
     */
    private boolean isInitDate;
    /**
     * The same pattern parses the server's selected date and formats each DateModel date, so those
     * strings can be matched against the schedule's live-date list.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Null until the first schedule answer arrives; each getDateModel call moves it 14 days on, so
     * the next call continues after the last page.
     */
    private Calendar calendarCursor;
    /**
     * Registered in initReceive and unregistered in onDestroy; each broadcast with this action
     * sends both requests again, as a pull-to-refresh would.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_REFRESH_WATCH_STATUS")) {
                refreshData();
            }
        }
    };

    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before the presenter is injected the id is only stored, and initLsData sends it later.
     */
    public void setPackageId(long packageId) {
        this.queryPackageId = packageId;
        if (studyCoursePresenter != null) {
            studyCoursePresenter.queryStudyCourseInfo(String.valueOf(queryPackageId));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mAdapter = new StudyAdapter(getContext()));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When hasNoRequest is true, loadData made the selection because its data has just
                // arrived, so no request is sent. Otherwise the tab position indexes the package
                // list, which loadData keeps the same length as the tabs.
                if (hasNoRequest == false && courseModel != null) {
                    StudyCourseBean.LstPackageInfo packageInfo = courseModel.getLstPackageInfo().get(mTabLayout.getSelectedTabPosition());
                    queryPackageId = packageInfo.getPackageId();
                    studyCoursePresenter.queryStudyCourseInfo(String.valueOf(queryPackageId));
                }

                // Cleared so that the next tap by the user sends a request again.
                hasNoRequest = false;
                int count = mTabLayout.getTabCount();
                //重置其他tab的UI
                for (int i = 0; i < count; i++) {
                    // Each tab is reset to plain 14sp text; a tab without a custom view gets a new
                    // TextView that carries its text, and selectTabUI then emphasises the chosen
                    // tab.
                    TabLayout.Tab mTab = mTabLayout.getTabAt(i);
                    TextView tabUI = (TextView) mTab.getCustomView();
                    if (tabUI == null) {
                        tabUI = new TextView(getContext());
                    }
                    tabUI.getPaint().setFakeBoldText(false);
                    tabUI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabUI.setTextColor(getResources().getColor(R.color.black_333333));
                    tabUI.setText(mTab.getText());

                    mTab.setCustomView(tabUI);
                }

                //改变当前tab的UI
                selectTabUI();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //直播日期
        mAdapter.setDateSelectedListener(new DateListener() {
            @Override
            public void onDateSelected(DateModel itemModel) {
                // Requests only the schedule for the tapped date; isInitDate stays false, so the
                // answer keeps the existing date strip.
                studyCoursePresenter.getLiveCourseScheduleInfo(itemModel.getDate());
            }

            @Override
            public List<DateModel> loadMoreDate() {
                // Returns the next 14 days after the last page, or null until the first schedule
                // answer has set the cursor.
                return getDateModel();
            }
        });

        //courseID接口
        mAdapter.setCourseSelectedListener(new CourseSelectedListener() {
            @Override
            public void onCourseSelected(StudyCourseBean.LstCourseInfo courseInfo) {
                // A null course is ignored and the stored id is kept.
                if (courseInfo != null) {
                    queryCourseId = courseInfo.getCourseId();
                    studyCoursePresenter.queryCourseInfo(String.valueOf(queryCourseId));
                }
            }
        });

        // The adapter reads the selected package and course ids through this fragment.
        mAdapter.setIDListener(this);

        laySwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 选中tab的UI处理
     */
    public void selectTabUI() {
        // Marks the selected tab with bold 20sp text. It is called after the reset loop in
        // onTabSelected, and from loadData when the selection does not need to change.
        int selectPosition = mTabLayout.getSelectedTabPosition();

        TabLayout.Tab mTab = mTabLayout.getTabAt(selectPosition);
        TextView tabUI = (TextView) mTab.getCustomView();
        if (tabUI == null) {
            tabUI = new TextView(getContext());
        }

        tabUI.getPaint().setFakeBoldText(true);
        tabUI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tabUI.setTextColor(getResources().getColor(R.color.black_333333));
        tabUI.setText(mTab.getText());

        mTab.setCustomView(tabUI);
    }

    @OnClick({R.id.iv_icon})
    protected void toCourse(View v) {
        startActivity(new Intent(getActivity(), MyCourseActivity.class));
    }

    @Override
    protected void initData() {
        // Stored so that onResume can notice when a different token is in use.
        currentToken = ACacheUtil.getToken(getContext());

        initLsData();
        initReceive();
    }

    void initReceive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_WATCH_STATUS");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 初始化数据
     */
    private void initLsData() {
        // An unset package id is sent as an empty string.
        studyCoursePresenter.queryStudyCourseInfo(queryPackageId == 0 ? "" : String.valueOf(queryPackageId));
        // Set before the schedule request so that its answer builds the date strip.
        isInitDate = true;
        studyCoursePresenter.getLiveCourseScheduleInfo("");

        // The list starts with the four live-reminder rows, each with null data, until answers
        // arrive.
        List<ItemModel> vlLoading = new ArrayList<>();
        vlLoading.add(new ItemModel(ItemModel.Type.ITEM_LIVE_REMIND_TITLE, null));
        vlLoading.add(new ItemModel(ItemModel.Type.ITEM_LIVE_REMIND_DATE, null, ItemModel.Position.TOP));
        vlLoading.add(new ItemModel(ItemModel.Type.ITEM_LIVE_REMIND_EMPTY, null, ItemModel.Position.BOTTOM));
        vlLoading.add(new ItemModel(ItemModel.Type.ITEM_LIVE_REMIND_HINT, null));
        mAdapter.replaceAll(vlLoading);
    }

    @Override
    public void onResume() {
        super.onResume();

        //验证切换token
        String newToken = ACacheUtil.getToken(getContext());
        // An empty new token leaves the page as it is; only a different non-empty token triggers a
        // reload, once.
        if (!TextUtils.isEmpty(newToken)
                && currentToken != null && !currentToken.equals(newToken)) {
            currentToken = newToken;
            // The old rows are cleared before the placeholders of initLsData replace them, so
            // nothing from the previous token remains.
            mAdapter.clearAll();
            initLsData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * 发起网络请求刷新数据
     */
    private void refreshData() {
        // When the empty view is showing, because the last answer had no packages or failed, the
        // package id is dropped and the request goes out with an empty id.
        String pkgId = queryPackageId == 0 ? "" : String.valueOf(queryPackageId);
        if (tvEmpty.getVisibility() == View.VISIBLE) {
            pkgId = "";
        }
        studyCoursePresenter.queryStudyCourseInfo(pkgId);
        isInitDate = true;
        studyCoursePresenter.getLiveCourseScheduleInfo("");
    }

    @Override
    public void showStudyCourseInfo(StudyCourseBean studyCourseModel) {
        // All four views are hidden first, then only the pair that fits the answer is shown: the
        // empty text and title, or the list and icon.
        mRecyclerView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ivAllCourse.setVisibility(View.GONE);
        //课程为空
        if (studyCourseModel.getLstPackageInfo().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            ivAllCourse.setVisibility(View.VISIBLE);
        }

        // Stored before loadData, which reads it.
        this.courseModel = studyCourseModel;
        mAdapter.bindCourseModel(studyCourseModel);
        loadData();
        laySwipeRefresh.setRefreshing(false);
    }

    /**
     * 构建页面数据
     */
    private void loadData() {
        // Final because the posted runnable below reads it.
        final List<StudyCourseBean.LstPackageInfo> packageModels = courseModel.getLstPackageInfo();
        // The response's selection replaces the local ids, so later requests and the adapter use
        // it.
        queryPackageId = courseModel.getSelectPackageId();
        queryCourseId = courseModel.getSelectCourseId();
        //加载tab数据
        if (packageModels != null && packageModels.size() > 0) {
            // Adding tabs can change the selection and call onTabSelected; this flag stops those
            // calls from sending requests while the tabs are rebuilt.
            hasNoRequest = true;
            int packageNum = packageModels.size();
            // With 5 tabs and 3 packages, the loop removes the last tab twice. With 1 tab and 3
            // packages, two blank tabs are added and get their names in the posted runnable.
            if (mTabLayout.getTabCount() > packageNum) {
                int loopNum = mTabLayout.getTabCount() - packageNum;
                for (; loopNum > 0; loopNum--) {
                    mTabLayout.removeTabAt(mTabLayout.getTabCount() - 1);
                }
            } else if (mTabLayout.getTabCount() < packageNum) {
                int loopNum = packageNum - mTabLayout.getTabCount();
                for (; loopNum > 0; loopNum--) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(""));
                }
            }

            //数据刷新tab
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Stays -1 when no package matches the response's selected package id; the
                    // selection is then kept.
                    int selectPosition = -1;

                    for (int i = 0; i < packageModels.size(); i++) {
                        StudyCourseBean.LstPackageInfo lstPackageInfoBean = packageModels.get(i);
                        mTabLayout.getTabAt(i).setText(lstPackageInfoBean.getPackageName());
                        if (lstPackageInfoBean.getPackageId() == courseModel.getSelectPackageId()) {
                            selectPosition = i;
                        }
                    }

                    //重置UI并选中
                    if (selectPosition != -1 && mTabLayout.getSelectedTabPosition() != selectPosition) {
                        try {
                            final int index = selectPosition;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTabLayout.getTabAt(index).select();
                                }
                            },100);
                        } catch (Exception excep) {}
                    } else {
                        // Either the right tab is already selected or no package matched; only the
                        // styling is applied again.
                        selectTabUI();
                    }

                    hasNoRequest = false;
                }
            });
        } else {
            // No packages: the tabs of an earlier answer go, as nothing backs them now.
            mTabLayout.removeAllTabs();
        }
        //数据刷新
        mAdapter.notifyRefreshStaleDated();
        // The adapter rebuilds its course and chapter rows from the model bound above.
        mAdapter.loadCourse();
        mAdapter.loadChapter();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStudyCourseFail(String msg) {
        // Shows the empty state, so the next refreshData sends no package id.
        laySwipeRefresh.setRefreshing(false);
        mRecyclerView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivAllCourse.setVisibility(View.GONE);
    }

    @Override
    public void showCourseInfo(CourseBean courseModel) {
        // Only the chapter list of the stored response is replaced; courseModel is already set,
        // because a course can only be tapped after a course response.
        this.courseModel.setLstChapterInfo(courseModel.getLstChapterInfo());
        mAdapter.loadChapter();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCourseFail(String msg) {
        ToastUtil.showToast(msg);
    }

    //直播模块
    @Override
    public void showLiveCourseSchedule(LiveCourseScheduleBean liveCourseScheduleModel) {
        this.liveCourseScheduleModel = liveCourseScheduleModel;

        //基础时间工具
        if (isInitDate) {
            isInitDate = false;

            calendarCursor = Calendar.getInstance();
            try {
                Date date = sdf.parse(liveCourseScheduleModel.getSelectedDate());
                calendarCursor.setTime(date);
            } catch (ParseException e) {}
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            mAdapter.loadDateUI(dateFormat.format(calendarCursor.getTime()), false);
            // Hands out the first 14-day page, which leaves the cursor 14 days after the selected
            // date.
            mAdapter.loadDate(getDateModel());
        }

        // Every schedule answer, including those for date taps, replaces the schedule rows.
        mAdapter.loadCourseSchedule(liveCourseScheduleModel.getLstLiveSchedule());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds 14 consecutive days starting at the cursor and moves the cursor past them. Hours,
     * minutes and seconds are zeroed before formatting.
     */
    private List<DateModel> getDateModel() {
        if (calendarCursor == null) {
            return null;
        }
        calendarCursor.set(Calendar.HOUR_OF_DAY, 0);
        calendarCursor.set(Calendar.MINUTE, 0);
        calendarCursor.set(Calendar.SECOND, 0);

        List<DateModel> itemModels = new ArrayList<>();

        for (int i = 0; i < 14; i++) {
            DateModel dateModel = new DateModel();
            dateModel.setDate(sdf.format(calendarCursor.getTime()));
            dateModel.setDay(String.valueOf(calendarCursor.get(Calendar.DAY_OF_MONTH)));

            // A day is flagged when its yyyy-MM-dd string appears in the latest schedule's live
            // dates.
            if (liveCourseScheduleModel != null
                    && liveCourseScheduleModel.getLiveDate().size() > 0
                    && liveCourseScheduleModel.getLiveDate().contains(dateModel.getDate())) {
                dateModel.setRemind(true);
            }

            itemModels.add(dateModel);

            // Calendar is lenient by default, so day 31 + 1 in a 31-day month rolls over to the
            // 1st of the next month. From the 30th the strip therefore reads 30, 31, 1, 2 and so
            // on.
            calendarCursor.set(Calendar.DAY_OF_MONTH, calendarCursor.get(Calendar.DAY_OF_MONTH) + 1);
        }

        return itemModels;
    }


    @Override
    public void onLiveCourseScheduleFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Set true by loadData while it rebuilds tabs, and cleared by its posted runnable and by
     * onTabSelected.
     */
    private boolean hasNoRequest = false;  //防止改变tab数据时候重复进行网络请求

    @Override
    public long getSelectedPackageId() {
        // Read by the adapter through IDListener.
        return queryPackageId;
    }

    @Override
    public long getSelectedCourseId() {
        return queryCourseId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initReceive made on the same activity.
        getActivity().unregisterReceiver(receiver);
    }
}
