/*
 * Lists the user's exercise records in a pull-to-refresh list, requested ten per page from
 * WorkRecordPresenter, which reports back through showWorkRecord and the delete callbacks of
 * IWorkRecordView. Refresh sets mPageNo to 1 and load-more raises it, and showWorkRecord uses that
 * value to replace or extend the adapter's rows. The right toolbar button toggles deleteMode and
 * the bottom bar holding select-all and delete. A successful delete reloads page one and leaves
 * delete mode. Tapping a record opens WebActivity with a JSON parameter string built from the
 * login token and the record's ids.
 */
package com.edu.yyd.activity.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.adapter.MyWorkRecordAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WorkRecordBean;
import com.edu.yyd.business.presenter.WorkRecordPresenter;
import com.edu.yyd.business.view.IWorkRecordView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.ListviewEmptyView;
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

/**
 * 做题记录
 */
public class MyWorkRecordActivity extends BaseActivity implements IWorkRecordView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.bottomDeleLayout)
    FrameLayout bottomDeleLayout;
    @BindView(R.id.allCheckCheckBox)
    CheckBox allCheckCheckBox;

    @InjectPresenter
    WorkRecordPresenter workRecordPresenter;

    MyWorkRecordAdapter mAdapter;

    /**
     * Starts at 1 so the first response from initData reloads the list rather than appending.
     */
    int mPageNo = 1;
    /**
     * The toolbar listener and deleteWorkRecordSuccess keep this flag, the adapter's mode, the
     * button title and the bar's visibility matching.
     */
    boolean deleteMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work;
    }

    @Override
    public void initView() {

        setToolbarTitle("做题记录");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving delete mode shows "编辑" and hides the bar; entering it shows "完成" and
                // reveals the bar.
                if (deleteMode) {
                    deleteMode = false;
                    setRightButtonTitle("编辑");
                    mAdapter.setDeleteMode(deleteMode);
                    bottomDeleLayout.setVisibility(View.GONE);
                } else {
                    deleteMode = true;
                    setRightButtonTitle("完成");
                    mAdapter.setDeleteMode(deleteMode);
                    bottomDeleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mAdapter = new MyWorkRecordAdapter(this);
        ListviewEmptyView.setEmptyView(this, mListview);
        mListview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first so the response takes the reload branch and old rows are dropped.
                mPageNo = 1;
                workRecordPresenter.getWorkRecord(mPageNo, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, e.g. 1 to 2, so the next page is fetched and
                // appended.
                mPageNo++;
                workRecordPresenter.getWorkRecord(mPageNo, 10);
            }
        });

        // Mirrors the adapter's flag onto the select-all box; allCheckCheckBoxClick ignores this
        // change because the box is not pressed.
        mAdapter.setOnItemCheckListener(new MyWorkRecordAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(boolean check) {
                if (check) {
                    allCheckCheckBox.setChecked(true);
                } else {
                    allCheckCheckBox.setChecked(false);
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the watch-record list, every tapped row opens the page, with no URL
                // check.
                WorkRecordBean record = mAdapter.getList().get(position);

                Intent intent = new Intent(MyWorkRecordActivity.this, WebActivity.class);
                intent.putExtra("title", "课后练习");
                intent.putExtra("url", "https://www.exam-site.example:3004/");
                // LinkedHashMap keeps insertion order, so Gson writes the keys as token, id,
                // courseId and packageId. For example, token "t", section "s1", course "c1" and
                // package "p1" become {"token":"t","id":"s1","courseId":"c1","packageId":"p1"}.
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("token", ACacheUtil.getToken(MyWorkRecordActivity.this));
                // The section id is sent under the key "id".
                params.put("id", record.getSectionId());
                params.put("courseId", record.getCourseId());
                params.put("packageId", record.getPackageId());
                intent.putExtra("jsonParams", new Gson().toJson(params));
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        workRecordPresenter.getWorkRecord(mPageNo, 10);
    }


    @Override
    public void showWorkRecord(ResponsePageBean<WorkRecordBean> workRecordResponsePageBean) {
        // Both indicators are finished on each response, since either one may have started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        List<WorkRecordBean> list = workRecordResponsePageBean.getRecords();
        // mPageNo picks the branch: page 1 replaces the rows, later pages append.
        if (mPageNo == 1) {
            mAdapter.reloadData(list);
            // An empty first page blanks the right button's title; otherwise it reads "编辑".
            if (list.size() == 0) {
                setRightButtonTitle("");
            } else {
                setRightButtonTitle("编辑");
            }
        } else {
            mAdapter.loadMoreData(list);
        }
    }

    @Override
    public void deleteWorkRecordSuccess() {
        ToastUtil.showToast("删除成功");
        // Back to page 1 so the reload replaces the list, then delete mode is left as the toolbar
        // toggle would leave it.
        mPageNo = 1;
        workRecordPresenter.getWorkRecord(mPageNo, 10);
        deleteMode = false;
        setRightButtonTitle("编辑");
        mAdapter.setDeleteMode(deleteMode);
        bottomDeleLayout.setVisibility(View.GONE);
    }

    @Override
    public void deleteWorkRecordFail(String s) {
        ToastUtil.showToast(s);
    }

    @OnClick(R.id.deleteBtn)
    public void deleteBtnClick(View v) {
        // Builds the id string with a comma after each checked id. For example, {x=true, y=true}
        // gives "x,y," in the map's iteration order. No checked ids yields an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        Map<String, Boolean> idList = mAdapter.getDeleteId();
        for (String mId : idList.keySet()) {
            if (idList.get(mId)) {
                stringBuffer.append(mId);
                stringBuffer.append(",");
            }
        }

        workRecordPresenter.deleteWorkRecord(stringBuffer.toString());
    }

    @OnCheckedChanged(R.id.allCheckCheckBox)
    public void allCheckCheckBoxClick(CompoundButton buttonView, boolean isChecked) {
        // Ignores setChecked calls from code so only a user's touch checks or unchecks every row.
        if (!buttonView.isPressed()) {
            return;
        }

        mAdapter.setAllCheck(isChecked);
    }


}
