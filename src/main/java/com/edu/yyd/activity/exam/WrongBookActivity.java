/*
 * Shows the courses that have wrong-answer records as a paged list under a bold title row, and
 * opens a course's case list when the course is tapped. A shared pageNo drives paging:
 * pull-to-refresh resets it to 1 and load-more increments it. When the presenter answers in
 * showWrongCourseList, the adapter's rows are replaced if pageNo is 1 and appended otherwise. On
 * failure the increment is undone, so the same page is requested again.
 */
package com.edu.yyd.activity.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.WrongCourseAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.ResponsePageBean2;
import com.edu.yyd.bean.WrongCaseBean;
import com.edu.yyd.bean.WrongCourseBean;
import com.edu.yyd.business.presenter.WrongCasePresenter;
import com.edu.yyd.business.view.IWrongCaseView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.DensityUtil;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WrongBookActivity extends BaseActivity implements IWrongCaseView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectPresenter
    WrongCasePresenter wrongCasePresenter;

    WrongCourseAdapter wrongCourseAdapter;

    /**
     * Page currently requested; it starts at 1 so the first query from initData replaces the rows
     * rather than appending to them.
     */
    int pageNo = 1;

    /**
     * Rows per page, sent with every course query from this screen.
     */
    int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_book;
    }

    @Override
    public void initView() {
        setToolbarTitle("错题本");
        // showWrongCourseList writes into this adapter, so it has to exist before the first query
        // result comes back.
        wrongCourseAdapter = new WrongCourseAdapter(WrongBookActivity.this);
        TextView textView = new TextView(WrongBookActivity.this);
        textView.setText("  我的课程");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is given in pixels, while the row height below is 40dp converted to pixels.
        textView.setPadding(0,10,0,10);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40)));
        // The header takes list position 0, so in click callbacks every adapter row sits one
        // position lower than its index.
        listview.addHeaderView(textView);
        ListviewEmptyView.setEmptyView(WrongBookActivity.this,listview);
        listview.setAdapter(wrongCourseAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                wrongCasePresenter.queryWrongCourse(pageNo,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                wrongCasePresenter.queryWrongCourse(pageNo,pageSize);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // Shift past the header: tapping position 3 reads the third course, at index 2.
                WrongCourseBean wrongCourseBean = wrongCourseAdapter.getWrongCourseList().get(position-1);
                // Courses with no wrong cases open nothing; the extras sent here are read by
                // WrongCaseListActivity, which queries by errorBookId.
                if(wrongCourseBean.getNum() != 0){
                    Intent intent = new Intent(WrongBookActivity.this,WrongCaseListActivity.class);
                    intent.putExtra("errorBookId",wrongCourseBean.getId());
                    intent.putExtra("courseName",wrongCourseBean.getCourseName());
                    intent.putExtra("courseId",wrongCourseBean.getCourseId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        wrongCasePresenter.queryWrongCourse(pageNo,pageSize);
    }

    @Override
    public void showWrongCourseList(ResponsePageBean pageBean) {
        List<WrongCourseBean> wrongCourseBeanList = pageBean.getRecords();
        // pageNo is still 1 for the first load and after a refresh, so the list is rebuilt; any
        // higher page came from load-more and is appended.
        if(pageNo == 1){
            wrongCourseAdapter.reloadView(wrongCourseBeanList);
        }else {
            wrongCourseAdapter.reloadMore(wrongCourseBeanList);
        }
        // The response does not say which gesture asked for it, so both indicators are stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showWrongCourseListFail(String error) {
        // A failed load-more leaves the page number where it was, so the next one asks again.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showWrongCaseList(ResponsePageBean2<WrongCaseBean> pageBean) {

    }

    @Override
    public void showWrongCaseListFail(String error) {

    }

}
