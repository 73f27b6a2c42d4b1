/*
 * Shows a paged list of study data for one pair of test-type and file-type ids, with
 * pull-to-refresh and load-more. initViews restores the ids from the arguments and wires the
 * adapter and the refresh listeners. initData asks the presenter for the first page and registers
 * a receiver for download-status broadcasts. The presenter answers through showStudyDataView or
 * showStudyDataFail, which use the shared pageNo to choose between replacing and appending rows
 * and to roll back a failed page. The receiver only redraws the rows already held.
 */
package com.edu.yyd.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.StudyDataAdapter;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.business.presenter.StudyDataPresenter;
import com.edu.yyd.business.view.IStudyDataView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@SuppressLint("ValidFragment")
public class StudyDataListFragment extends BaseFragment implements IStudyDataView {
    @BindView(R.id.studyDataListview)
    ListView studyDataListview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectPresenter
    StudyDataPresenter studyDataPresenter;
    StudyDataAdapter studyDataAdapter;
    private String testTypeId;
    private String fileTypeId;
    /**
     * Page currently requested, counted from 1; refresh resets it, load-more raises it, and a
     * failure lowers it again.
     */
    int pageNo = 1;
    /**
     * Rows asked for per page, fixed at 10.
     */
    int pageSize = 10;

    public StudyDataListFragment() {
    }

    /**
     * Both ids come in through the constructor, which also keeps them in the arguments Bundle for
     * a fragment the system re-creates.
     */
    @SuppressLint("ValidFragment")
    public StudyDataListFragment(String testTypeId, String fileTypeId) {
        this.fileTypeId = fileTypeId;
        this.testTypeId = testTypeId;
        Bundle args = new Bundle();
        args.putString("testTypeId", testTypeId);
        args.putString("fileTypeId", fileTypeId);
        setArguments(args);
    }

    public static StudyDataListFragment newInstance(String testTypeId, String fileTypeId) {
        return new StudyDataListFragment(testTypeId, fileTypeId);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_study_data_list;
    }


    @Override
    protected void initViews(Bundle saves) {
        // Read back from the arguments so that a fragment re-created through the empty constructor
        // still has both ids.
        testTypeId = getArguments().getString("testTypeId");
        fileTypeId = getArguments().getString("fileTypeId");
        studyDataAdapter = new StudyDataAdapter(getActivity());
        ListviewEmptyView.setEmptyView(getActivity(), studyDataListview);
        studyDataListview.setAdapter(studyDataAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, so its response replaces the rows.
                pageNo = 1;
                studyDataPresenter.queryStudyDataPage(testTypeId, fileTypeId, pageNo, pageSize);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request; for example, from page 2 it asks for page 3, and a
                // failure takes it back to 2.
                pageNo++;
                studyDataPresenter.queryStudyDataPage(testTypeId, fileTypeId, pageNo, pageSize);

            }
        });

    }

    @Override
    protected void initData() {


        // The first request uses pageNo as it stands here, which is 1 on a new instance.
        studyDataPresenter.queryStudyDataPage(testTypeId, fileTypeId, pageNo, pageSize);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_DOWMLOAD_STATUS");
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void showStudyDataView(ResponsePageBean<StudyDataBean> responsePageBean) {


        // pageNo tells which kind of request this answers: page 1, for example after a refresh,
        // replaces the adapter's rows, and any later page appends to them.
        if (pageNo == 1) {
            studyDataAdapter.reloadView(responsePageBean.getRecords());
        } else {
            studyDataAdapter.loadMoreView(responsePageBean.getRecords());
        }
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void showStudyDataFail(String message) {
        // A failed load-more leaves the page number where it was, so the next one asks again.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A download-state change brings no new rows, so notifying the adapter only redraws
            // the ones it already holds.
            if (intent.getAction().equals("ACTION_REFRESH_DOWMLOAD_STATUS")) {
                //下载状态变化，刷新列表
                studyDataAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        getContext().unregisterReceiver(receiver);
    }

}
