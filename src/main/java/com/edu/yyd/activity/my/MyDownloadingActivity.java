/*
 * Shows a list of the downloads that DBHelper's getNot returns, in a MyDownloadAdapter, under a
 * fixed toolbar title.
 */
package com.edu.yyd.activity.my;

import android.widget.ListView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.MyDownloadAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.manager.DBHelper;

import java.util.Arrays;

/**
 * 我的-下载-正在下载
 */
public class MyDownloadingActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    MyDownloadAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_list;
    }

    @Override
    public void initView() {
        // Loaded here, not in initData, which runs before the adapter exists.
        mAdapter = new MyDownloadAdapter(this);
        listView.setAdapter(mAdapter);
        // getNot yields an array, so Arrays.asList wraps it as a fixed-size list backed by that
        // array before the adapter reloads from it.
        mAdapter.reloadData(Arrays.asList(DBHelper.getInstance().getNot()));

        setToolbarTitle("正在下载");
    }

    @Override
    public void initData() {

    }
}
