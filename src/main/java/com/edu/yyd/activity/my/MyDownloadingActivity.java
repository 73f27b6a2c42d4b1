package com.edu.yyd.activity.my;

import android.widget.ListView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.MyDownloadAdapter;
import com.edu.yyd.base.BaseActivity;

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
        // No data is passed to the adapter here, and initData loads nothing.
        mAdapter = new MyDownloadAdapter(this);
        listView.setAdapter(mAdapter);

        setToolbarTitle("正在下载");
    }

    @Override
    public void initData() {

    }
}
