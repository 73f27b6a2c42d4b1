/*
 * Shows the user's watch records in a pull-to-refresh list, fetched ten per page through
 * WatchRecordPresenter, which answers through showWatchRecord and the delete callbacks of
 * IWatchRecord. mPageNo is shared state: refresh resets it to 1, load-more raises it, and
 * showWatchRecord reads it to choose between replacing and extending the adapter's list. The right
 * toolbar button toggles deleteMode, which shows the bottom bar with select-all and delete.
 * Checked ids go to the presenter, and a successful delete reloads page one and leaves delete
 * mode. Tapping a record that has a URL opens it in WebActivity.
 */
package com.edu.yyd.activity.my;

import android.content.Intent;
import android.os.Bundle;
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
import com.edu.yyd.adapter.MyWatchRecordAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.WatchRecordBean;
import com.edu.yyd.business.presenter.WatchRecordPresenter;
import com.edu.yyd.business.view.IWatchRecord;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * 看课记录
 */
public class MyWatchRecordActivity extends BaseActivity implements IWatchRecord {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottomDeleLayout)
    FrameLayout bottomDeleLayout;
    @BindView(R.id.allCheckCheckBox)
    CheckBox allCheckCheckBox;

    @InjectPresenter
    WatchRecordPresenter watchRecordPresenter;

    MyWatchRecordAdapter mAdapter;

    /**
     * One-based page counter; it is 1 at the first request so that response takes the reload
     * branch of showWatchRecord.
     */
    int mPageNo = 1;
    /**
     * The toolbar listener and deleteWatchRecordSuccess keep this flag, the adapter's mode, the
     * button title and the bar's visibility in step.
     */
    boolean deleteMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    public void initView() {

        setToolbarTitle("观看记录");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving delete mode relabels the button "编辑" and hides the bar; entering it
                // relabels the button "完成" and shows the bar.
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

        mAdapter = new MyWatchRecordAdapter(this);
        ListviewEmptyView.setEmptyView(this, mListView);
        mListView.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before requesting so the response replaces the list instead of being
                // appended to old rows.
                mPageNo = 1;
                watchRecordPresenter.getWatchRecord(mPageNo, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from 2 to 3, so page 3 is fetched and its rows
                // are appended.
                mPageNo++;
                watchRecordPresenter.getWatchRecord(mPageNo, 10);
            }
        });

        // Copies the flag the adapter reports onto the select-all box; that programmatic change
        // also reaches allCheckCheckBoxClick, which drops it because the box is not pressed.
        mAdapter.setOnItemCheckListener(new MyWatchRecordAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(boolean check) {
                if (check) {
                    allCheckCheckBox.setChecked(true);
                } else {
                    allCheckCheckBox.setChecked(false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list directly to find the tapped record.
                WatchRecordBean record = mAdapter.getList().get(position);

                // A record without a URL does nothing on tap.
                if (record.getUrl() != null) {
                    Intent intent = new Intent(MyWatchRecordActivity.this, WebActivity.class);
                    intent.putExtra("title", record.getSectionName());
                    intent.putExtra("isStudy", true);
                    Bundle bundle = new Bundle();
                    bundle.putString("packageId", record.getPackageId());
                    bundle.putString("courseId", record.getCourseId());
                    bundle.putString("sectionId", record.getSectionId());
                    intent.putExtra("courseInfo", bundle);
                    // A URL value holding an iframe closing tag is passed as markup under
                    // "iframe"; any other value goes as an address under "url".
                    if (record.getUrl().contains("</iframe>")) {
                        intent.putExtra("iframe", record.getUrl());
                    } else {
                        intent.putExtra("url", record.getUrl());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        watchRecordPresenter.getWatchRecord(mPageNo, 10);
    }

    @Override
    public void showWatchRecord(ResponsePageBean<WatchRecordBean> watchRecordResponsePageBean) {
        // Both finish calls run on every response, so whichever indicator started this request,
        // refresh or load-more, is stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        List<WatchRecordBean> list = watchRecordResponsePageBean.getRecords();
        // mPageNo, not the response, picks the branch: page 1 replaces the list and later pages
        // append.
        if (mPageNo == 1) {
            mAdapter.reloadData(list);
            // An empty first page blanks the right button's title so there is nothing to edit;
            // otherwise it reads "编辑".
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
    public void addWatchRecordSuccess() {

    }

    @Override
    public void addWatchRecordFail() {

    }

    @Override
    public void deleteWatchRecordSuccess() {
        ToastUtil.showToast("删除成功");
        // Returns to page 1 so the new response replaces the list, then leaves delete mode the
        // same way the toolbar toggle does.
        mPageNo = 1;
        watchRecordPresenter.getWatchRecord(mPageNo, 10);
        deleteMode = false;
        setRightButtonTitle("编辑");
        mAdapter.setDeleteMode(deleteMode);
        bottomDeleLayout.setVisibility(View.GONE);
    }

    @Override
    public void deleteWatchRecordFail() {

    }

    @OnClick(R.id.deleteBtn)
    public void deleteBtnClick(View v) {
        // Joins each id whose flag is true, each followed by a comma. For example, {a=true,
        // b=false, c=true} gives "a,c," or "c,a,", depending on the map's iteration order. With
        // nothing checked, an empty string is sent.
        StringBuffer stringBuffer = new StringBuffer();
        Map<String, Boolean> idList = mAdapter.getDeleteId();
        for (String mId : idList.keySet()) {
            if (idList.get(mId)) {
                stringBuffer.append(mId);
                stringBuffer.append(",");
            }
        }

        watchRecordPresenter.deleteWatchRecord(stringBuffer.toString());
    }

    @OnCheckedChanged(R.id.allCheckCheckBox)
    public void allCheckCheckBoxClick(CompoundButton buttonView, boolean isChecked) {
        // Only a touch by the user passes; setChecked calls from the item-check listener also land
        // here and must not check or uncheck every row.
        if (!buttonView.isPressed()) {
            return;
        }

        mAdapter.setAllCheck(isChecked);
    }
}
