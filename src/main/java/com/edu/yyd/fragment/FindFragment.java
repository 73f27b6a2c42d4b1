/*
 * Feed screen that shows a short list of information items and paged study data in one
 * RecyclerView, and swaps in a retry view whenever either request fails. initData and a pull
 * refresh both ask InformationPresenter for the short list and StudyDataPresenter for page 1; a
 * load-more asks for the next page. mPageNo is shared between the request side and
 * showStudyDataView, which replaces the study list on page 1 and appends on later pages. A
 * broadcast receiver, registered in initData and removed in onDestroy, redraws the list when the
 * download status changes.
 */
package com.edu.yyd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.adapter.FindFragmentAdapter;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudyDataBean;
import com.edu.yyd.business.presenter.InformationPresenter;
import com.edu.yyd.business.presenter.StudyDataPresenter;
import com.edu.yyd.business.view.IInformationView;
import com.edu.yyd.business.view.IStudyDataView;
import com.edu.yyd.inject.InjectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import static com.edu.yyd.constant.Constant.ACTION_REFRESH_DOWMLOAD_STATUS;

public class FindFragment extends BaseFragment implements IInformationView, IStudyDataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @InjectPresenter
    InformationPresenter informationPresenter;

    @InjectPresenter
    StudyDataPresenter studyDataPresenter;

    FindFragmentAdapter adapter;
    /**
     * Page of study data most recently requested, always with a page size of 10. showStudyDataView
     * reads it to choose between replacing and appending, so it must be set before the matching
     * request is sent.
     */
    int mPageNo ;

    public static FindFragment newInstance(String type) {
        return new FindFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_find;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        // Reset before the request, so that its response replaces the list rather than appending
        // to it.
        mPageNo = 1;
        informationPresenter.queryFiveInfomation();
        studyDataPresenter.queryStudyDataPage("", "", 1, 10);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH_DOWMLOAD_STATUS);
        // The receiver stays registered from here until onDestroy, including while the fragment is
        // paused or stopped.
        getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * Only ACTION_REFRESH_DOWMLOAD_STATUS is registered, so the check matches every delivery; it
     * redraws all rows without fetching any data.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_REFRESH_DOWMLOAD_STATUS)) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void setupRecyclerView() {
        adapter = new FindFragmentAdapter(getContext());
        // When the adapter reports that there is no network, the same retry view appears as for a
        // failed request.
        adapter.setOnNoNetworkListener(new FindFragmentAdapter.OnNoNetworkListener() {
            @Override
            public void noNetworkListener() {
                showEmptyView(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1, so the incoming study data replaces what is shown.
                mPageNo =1;
                informationPresenter.queryFiveInfomation();
                studyDataPresenter.queryStudyDataPage("", "", mPageNo, 10);
                // The animation ends at once rather than when the data arrives; the results fill
                // the list later through the show callbacks.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, after page 1 the first load-more requests page 2, and
                // showStudyDataView appends those records because mPageNo is no longer 1.
                mPageNo++;
                studyDataPresenter.queryStudyDataPage("", "", mPageNo, 10);
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Handler for reyConnBtn: repeats the initial loads from page 1, resetting mPageNo before the
     * study data request so that its response replaces the list.
     */
    @OnClick({R.id.reyConnBtn})
    public void emptyViewOnClick(View view) {
        informationPresenter.queryFiveInfomation();
        mPageNo = 1;
        studyDataPresenter.queryStudyDataPage("", "", mPageNo, 10);
    }

    @Override
    public void showInformation(ResponsePageBean page) {

    }

    @Override
    public void showInformationType(List<InformationTypeBean> informationTypeList) {

    }

    @Override
    public void showFiveInformation(List<InformationBean> informationList) {
        // A successful short-list response hides the retry view even if study data failed earlier;
        // whichever callback arrives last decides what is visible.
        showEmptyView(false);
        adapter.setInformationList(informationList);
    }

    @Override
    public void showFiveInformationFail(String message) {
        showEmptyView(true);
    }


    @Override
    public void showStudyDataView(ResponsePageBean<StudyDataBean> studyDataPage) {
        // Page 1 replaces the list (initial load, pull or retry), and any higher page appends;
        // page 3, for example, adds its records after those of pages 1 and 2.
        if (mPageNo == 1) {
            adapter.setStudyDataList(studyDataPage.getRecords());
        } else {
            adapter.addStudyData(studyDataPage.getRecords());
        }
        showEmptyView(false);
    }

    @Override
    public void showStudyDataFail(String msg) {
        showEmptyView(true);
    }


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

    /**
     * The whole refresh layout is swapped for the retry view, so no pull gesture reaches the list
     * while it shows, and loading restarts only through the reyConnBtn handler.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
