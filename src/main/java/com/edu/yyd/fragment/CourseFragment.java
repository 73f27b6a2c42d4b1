/*
 * Shows a pull-to-refresh list of live courses of one type and hands the chosen course over to the
 * study tab. newInstance stores the type in the arguments, initViews reads it back and wires the
 * list, initData asks the injected LiveCoursePresenter for courses, and showCourseList fills the
 * adapter and ends the refresh. Picking a row closes the hosting activity and broadcasts the
 * course package id with ACTION_SWITCH_STUDY_TAB.
 */
package com.edu.yyd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.CourseAdapter;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.LiveCourseBean;
import com.edu.yyd.bean.LstCourseInfo;
import com.edu.yyd.business.presenter.LiveCoursePresenter;
import com.edu.yyd.business.view.ILiveCourseView;
import com.edu.yyd.constant.Constant;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("ValidFragment")
public class CourseFragment extends BaseFragment implements ILiveCourseView {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Filled through InjectPresenter; initData and the refresh listener call it directly, so it
     * must be set by the time they run.
     */
    @InjectPresenter
    LiveCoursePresenter liveCoursePresenter;
    CourseAdapter courseAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Kept in the arguments too, so that a fragment the system re-creates loads the same list.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Course category passed to getMyCourse on every load and refresh; it is 0 when arguments
     * exist but hold no "type", because Bundle.getInt defaults to 0.
     */
    int type;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Reads the type from the arguments rather than from the field, so a re-created fragment
        // uses the saved value; this needs arguments to be present, which newInstance provides
        // through setType.
        type = getArguments().getInt("type");
        courseAdapter = new CourseAdapter(getContext());
        ListviewEmptyView.setEmptyView(getContext(), listview);
        listview.setAdapter(courseAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole list, and showCourseList ends the pull animation when
                // the data arrives.
                liveCoursePresenter.getMyCourse(type);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity is closed first, and the broadcast is still sent because it goes
                // through the application instance rather than through the activity.
                getActivity().finish();
                // The cast holds because showCourseList only ever gives the adapter LiveCourseBean
                // items.
                LiveCourseBean liveCourseBean = (LiveCourseBean) courseAdapter.getItem(position);
                Intent it = new Intent();
                it.putExtra("packageId", liveCourseBean.getCoursePackageId());
                // The action tells a receiver to switch to the study tab, and packageId travels
                // with it as an extra.
                it.setAction(Constant.ACTION_SWITCH_STUDY_TAB);
                ApplicationYYD.getInstance().sendBroadcast(it);
            }
        });
    }

    @Override
    protected void initData() {
        liveCoursePresenter.getMyCourse(type);
    }

    /**
     * Intended way to create the fragment: setType stores the type both in the field and in the
     * arguments that initViews reads.
     */
    public static CourseFragment newInstance(int type) {
        CourseFragment fragment = new CourseFragment();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void showCourseList(LstCourseInfo<LiveCourseBean> courseInfo) {
        // No load-more listener is set, so each response is a full list that replaces the adapter
        // contents.
        List<LiveCourseBean> dataLst = courseInfo.getLstCourseInfo();
        courseAdapter.reloadView(dataLst);
        // Ends the pull animation, whether the load came from initData or from a pull.
        refreshLayout.finishRefresh();
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_course;
    }
}
