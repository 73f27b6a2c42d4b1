/*
 * Shows one category of information articles as a paged list with pull-to-refresh and
 * pull-to-load-more, and opens a tapped article in WebActivity. The two type ids are read back
 * from the arguments in initViews and passed to InformationPresenter.queryInformation on every
 * request, together with pageNo and pageSize. The presenter answers through showInformation, which
 * closes both refresh indicators and then, going by pageNo, either reloads the adapter or appends
 * to it. pageNo is set before each query and read when the answer comes, so the two must stay
 * paired.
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
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.adapter.InformationAdapter;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.business.presenter.InformationPresenter;
import com.edu.yyd.business.view.IInformationView;
import com.edu.yyd.constant.Constant;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The type ids arrive through the constructor, which also keeps them in the arguments Bundle for a
 * fragment the system re-creates.
 */
@SuppressLint("ValidFragment")
public class InformationListFragment extends BaseFragment implements IInformationView {

    @BindView(R.id.informationListview)
    ListView informationListview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectPresenter
    InformationPresenter informationPresenter;

    /**
     * pageNo is the page last requested; pageSize stays 10 for every query.
     */
    int pageNo = 1, pageSize = 10;

    private String informationTypeId, testTypeId;
    InformationAdapter informationAdapter;

    /**
     * No-argument constructor, used when the system re-creates the fragment; in that case the ids
     * come only from the arguments.
     */
    public InformationListFragment() {
    }

    @SuppressLint("ValidFragment")
    public InformationListFragment(String informationTypeId, String testTypeId) {
        this.informationTypeId = informationTypeId;
        this.testTypeId = testTypeId;
        Bundle args = new Bundle();
        args.putString("informationTypeId", informationTypeId);
        args.putString("testTypeId", testTypeId);
        setArguments(args);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Reading the arguments lets a re-created fragment recover its ids; if neither constructor
        // path set arguments, getArguments returns null and this line throws.
        informationTypeId = getArguments().getString("informationTypeId");
        testTypeId = getArguments().getString("testTypeId");
        informationAdapter = new InformationAdapter(getActivity());
        ListviewEmptyView.setEmptyView(getActivity(), informationListview);
        informationListview.setAdapter(informationAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset first so that showInformation takes the reload branch for the reply.
                pageNo = 1;
                informationPresenter.queryInformation(informationTypeId,
                        testTypeId, pageNo, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, from page 1 a pull-up asks for page 2 with 10 items, and its
                // records are appended.
                pageNo++;
                informationPresenter.queryInformation(informationTypeId,
                        testTypeId, pageNo, pageSize);
            }
        });

        informationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own list, so it matches the row on screen.
                // The item is cast to InformationBean, and its url is passed through
                // Constant.getInfomationUrl before going to WebActivity.
                InformationBean info = (InformationBean) informationAdapter.getList().get(position);
                Intent intent = new Intent(getContext(), WebActivity.class);
                // An empty title is passed; these are the same "title" and "url" extra keys that
                // HomeFragment uses for WebActivity.
                intent.putExtra("title", "");
                intent.putExtra("url", Constant.getInfomationUrl(info.getUrl()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses pageNo's initial value of 1.
        informationPresenter.queryInformation(informationTypeId,
                testTypeId, pageNo, pageSize);
    }

    /**
     * Delegates to the two-argument constructor, which also stores both ids in the arguments.
     */
    public static InformationListFragment newInstance(String informationTypeId, String testTypeId) {
        return new InformationListFragment(informationTypeId, testTypeId);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_information_list;
    }


    @Override
    public void showFiveInformation(List<InformationBean> informationBean) {

    }

    @Override
    public void showFiveInformationFail(String msg) {

    }

    @Override
    public void showInformation(ResponsePageBean responsePageBean) {
        // Both indicators are finished because the reply doesn't say whether a refresh or a
        // load-more triggered it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // After a refresh pageNo is 1, and reloadView replaces the list; after two pull-ups it is
        // 3, and loadMoreView adds page 3's records.
        if (pageNo == 1) {
            informationAdapter.reloadView(responsePageBean.getRecords());
        } else {
            informationAdapter.loadMoreView(responsePageBean.getRecords());
        }
    }

    @Override
    public void showInformationType(List<InformationTypeBean> informationTypeBeans) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
