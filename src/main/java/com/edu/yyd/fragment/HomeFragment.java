/*
 * Shows the home screen: a two-column grid, fed by a single HomeFragmentAdapter holding both
 * banner data and a paged list of audition records, inside a pull-to-refresh layout. initData asks
 * BannerPresenter and AuditionPresenter for banners and page 1, and the presenters answer through
 * showBanner and showAuditionListView, which push the results into the adapter. Pull-down resets
 * mPageNo to 1 and pull-up increments it. showAuditionListView reads mPageNo to decide between
 * replacing and appending, so the counter must be set before each query. The title text is painted
 * with a vertical gradient, and a button opens WebActivity on an online consultation page.
 */
package com.edu.yyd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.adapter.HomeFragmentAdapter;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.BannerBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.business.presenter.AuditionPresenter;
import com.edu.yyd.business.presenter.BannerPresenter;
import com.edu.yyd.business.view.IAuditionView;
import com.edu.yyd.business.view.IBannerView;
import com.edu.yyd.inject.InjectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IBannerView, IAuditionView {
    /**
     * One adapter serves both the banner data and the grid items, so both presenters' results end
     * up here.
     */
    HomeFragmentAdapter detailAdapter;

    @InjectPresenter
    BannerPresenter bannerPresenter;

    @InjectPresenter
    AuditionPresenter auditionPresenter;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Page of the audition list last requested; the value 1 makes the next result replace list
     * instead of extending it.
     */
    int mPageNo = 1;
    /**
     * Accumulates audition records across pages and is the list handed to detailAdapter.setData,
     * so each new page is added here rather than to the adapter directly.
     */
    List<Object> list = new ArrayList<>();

    public static HomeFragment newInstance(String explorerCauseId) {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTextViewStyles(titleTextView);

        // Two columns per row, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2,LinearLayoutManager.VERTICAL,false));
        detailAdapter = new HomeFragmentAdapter(getActivity());
        recyclerView.setAdapter(detailAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the query so that showAuditionListView clears the old records when
                // the page 1 reply arrives.
                mPageNo = 1;
                bannerPresenter.queryBannerList();
                auditionPresenter.queryAuditionList(mPageNo, 10);
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, after the first load mPageNo is 1; one pull-up makes it 2, and the
                // reply for page 2 is appended.
                mPageNo++;
                bannerPresenter.queryBannerList();
                auditionPresenter.queryAuditionList(mPageNo, 10);
                refreshlayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void initData() {
        bannerPresenter.queryBannerList();
        // Requests page 1 with page size 10 directly; mPageNo already starts at 1, so the reply
        // replaces the empty list.
        auditionPresenter.queryAuditionList(1, 10);
    }

    /**
     * Gives the text a vertical gradient by setting a shader on the view's own TextPaint. The
     * colour runs from startColor at y=0 to endColor at y=text size, and CLAMP holds the end
     * colours beyond that range. invalidate forces a redraw so the new shader shows.
     */
    public void setTextViewStyles(TextView textView) {
        TextPaint paint = textView.getPaint();
        int startColor = Color.parseColor("#1E87F6"); // 开始颜色
        int endColor = Color.parseColor("#95A8FD");
        Shader shader = new LinearGradient(0, 0, 0,
                textView.getPaint().getTextSize(),
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        textView.invalidate();
    }

    @OnClick(R.id.answerBtn)
    public void answerBtnOnClick(View v){
        // Passes the page to WebActivity through the "title" and "url" extras.
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", "在线咨询");
        intent.putExtra("url", "https://tb.53kf.com/code/app/YOUR_53KF_APP_ID/1");
        startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void showBanner(List<BannerBean> lists) {
        // Banners go to the same adapter as the grid items, so a banner reply doesn't disturb
        // list.
        detailAdapter.setBannerData(lists);
    }

    @Override
    public void showAuditionListView(ResponsePageBean<AuditionBean> auditionBeanResponsePageBean) {
        List<AuditionBean> auditionBeans = auditionBeanResponsePageBean.getRecords();
        // Branch on the page counter. On page 1 old records are dropped before adding, so a
        // refresh after three pages leaves only the 10 new records. On later pages the records are
        // appended. A null result from getRecords makes addAll throw.
        if (mPageNo == 1) {
            list.clear();
            list.addAll(auditionBeans);
        } else {
            list.addAll(auditionBeans);
        }
        detailAdapter.setData(list);

    }

}
