/*
 * Lists the wrong-answer cases of one course in pages of 10 and opens a tapped case in
 * WebActivity. initData reads the course's errorBookId from the intent and sends the first query.
 * The refresh and load-more listeners later reuse that id together with the shared pageNo.
 * showWrongCaseList replaces or appends rows depending on whether pageNo is 1, and the failure
 * callback rolls back a load-more increment.
 */
package com.edu.yyd.activity.exam;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.adapter.WrongCaseAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.WrongCaseBean;
import com.edu.yyd.business.presenter.WrongCasePresenter;
import com.edu.yyd.business.view.IWrongCaseView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WrongCaseListActivity extends BaseActivity implements IWrongCaseView {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectPresenter
    WrongCasePresenter wrongCasePresenter;

    WrongCaseAdapter wrongCaseAdapter;

    /**
     * Shared by the listeners and the result callbacks: 1 means replace the rows, anything higher
     * means append.
     */
    int pageNo = 1;

    /**
     * Set from the intent in initData; it is null if the starting intent carried no such extra,
     * and is then passed as is to the presenter.
     */
    private String errorBookId;

    private String courseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_case;
    }

    @Override
    public void initView() {
        setToolbarTitle("错题列表");
        wrongCaseAdapter = new WrongCaseAdapter(WrongCaseListActivity.this);
        listView.setAdapter(wrongCaseAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // The page size is fixed at 10 here and in the other two queries.
                wrongCasePresenter.queryWrongCase(errorBookId, pageNo, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                wrongCasePresenter.queryWrongCase(errorBookId, pageNo, 10);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to this list, so the click position indexes the adapter
                // directly.
                WrongCaseBean wrongCaseBean = (WrongCaseBean)wrongCaseAdapter.getItem(position);
                Intent intent = new Intent(WrongCaseListActivity.this, WebActivity.class);
                intent.putExtra("title","错题详情");
                intent.putExtra("url","https://web.app.example:3004/");
                // LinkedHashMap keeps insertion order, so the JSON always lists token, then
                // wrongid, then type with the value 1.
                Map map = new LinkedHashMap();
                map.put("token",ACacheUtil.getToken(WrongCaseListActivity.this));
                map.put("wrongid",wrongCaseBean.getId());
                map.put("type",1);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                // The opened page gets the login token and the case id only through this JSON
                // string extra.
                intent.putExtra("jsonParams",json);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        errorBookId = getIntent().getStringExtra("errorBookId");
        courseName = getIntent().getStringExtra("courseName");
        wrongCasePresenter.queryWrongCase(errorBookId, pageNo, 10);
    }

    @Override
    public void showWrongCourseList(ResponsePageBean pageBean) {

    }

    @Override
    public void showWrongCourseListFail(String error) {

    }

    @Override
    public void showWrongCaseList(ResponsePageBean2<WrongCaseBean> pageBean) {
        List<WrongCaseBean> wrongCaseBeanList = pageBean.getLst();
        if (pageNo == 1) {
            wrongCaseAdapter.reloadView(wrongCaseBeanList);
        } else {
            wrongCaseAdapter.reloadMore(wrongCaseBeanList);
        }
        // Both indicators are stopped because the same callback serves both refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showWrongCaseListFail(String error) {
        // A failed load-more leaves the page number where it was, so the next one asks again.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
