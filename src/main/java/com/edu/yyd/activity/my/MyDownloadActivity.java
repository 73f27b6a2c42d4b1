package com.edu.yyd.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.manager.DBHelper;

public class MyDownloadActivity extends BaseActivity {

    @BindView(R.id.loadOkTitle)
    TextView loadOkTitle;
    @BindView(R.id.loadingTitle)
    TextView loadingTitle;

    /**
     * okNum counts records whose status is 1, noNum those whose status is 0.
     */
    int okNum = 0;
    int noNum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void initView() {
        setToolbarTitle("我的下载");
        loadOkTitle.setText("共" + okNum + "个下载");
        loadingTitle.setText("共" + noNum + "个下载");

    }

    @Override
    public void initData() {
        setNum();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setNum();
        loadOkTitle.setText("共" + okNum + "个下载");
        loadingTitle.setText("共" + noNum + "个下载");

    }

    /**
     * Both counts are reset before counting, so repeated calls do not add up. getAll must return
     * an array. A null result would throw in the loop.
     */
    void setNum() {
        okNum = 0;
        noNum = 0;
        for (DownloadRecord record : DBHelper.getInstance().getAll()) {
            if (record.getStatus() == 1) {
                okNum += 1;
            } else if (record.getStatus() == 0) {
                noNum += 1;
            }
        }
    }


    @OnClick(R.id.downloadingBtn)
    protected void downloadingBtnOnClick(View view) {
        startActivity(MyDownloadingActivity.class);
    }

    @OnClick(R.id.downloadOkBtn)
    protected void downloadOkBtnOnClick(View view) {
        startActivity(MyDownloadOkActivity.class);
    }

}
