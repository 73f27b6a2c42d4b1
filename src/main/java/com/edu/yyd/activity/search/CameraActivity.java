/*
 * Captures a photo into a fixed cache file through the system camera and runs an image search on
 * it. initData fixes the file, initView hands the camera a FileProvider uri for it, and
 * onActivityResult passes the file's path to SearchPresenter when the capture succeeds. The
 * presenter answers through the ISearchView callbacks, of which only the image ones act here.
 */
package com.edu.yyd.activity.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.SearchIndexBean;
import com.edu.yyd.business.presenter.SearchPresenter;
import com.edu.yyd.business.view.ISearchView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.NormalProgressDialog;

import java.io.File;

/**
 * Photo search: takes a picture with the camera app and sends it to searchByImg. A result opens
 * SearchResultActivity; a failure shows its message. The screen closes when the search or the
 * capture ends.
 */
public class CameraActivity extends BaseActivity implements ISearchView {
    /**
     * Matches the camera's answer in onActivityResult; answers with other request codes are
     * ignored there.
     */
    private static final int REQUEST_CAMERA = 1;

    @InjectPresenter
    SearchPresenter searchPresenter;

    /**
     * Every capture overwrites the same file, so old photos do not pile up.
     */
    File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData() {
        // initView reads this field to build the uri, so it must be set before initView runs.
        photoFile = new File(getExternalCacheDir(), "search.jpg");
    }

    @Override
    public void initView() {
        setToolbarTitle("拍照搜题");
        // The authority must match a FileProvider declared for the app, with a path covering this
        // directory, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.edu.yyd.fileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未找到相关程序");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            searchPresenter.searchByImg(photoFile.getAbsolutePath());
        } else {
            // A cancelled or failed capture closes the screen without searching.
            finish();
        }
    }

    @Override
    public void showSearchLoading() {
        NormalProgressDialog.showLoading(this, "正在搜索结果");
    }

    /**
     * Every end of the search passes here, a network error too, so the screen closes here. A
     * result or failure is reported just after, before the screen is gone.
     */
    @Override
    public void hideSearchLoading() {
        NormalProgressDialog.stopLoading();
        finish();
    }

    @Override
    public void searchByImgSucceed(SearchIndexBean indexBean) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("formType", "img");
        intent.putExtra("resultHtml", indexBean.getResultHtml());
        startActivity(intent);
        finish();
    }

    @Override
    public void searchByImgFail(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    /**
     * Keyword-search callbacks; this screen only calls searchByImg, so they have nothing to do.
     */
    @Override
    public void searchIndexSucceed(SearchIndexBean indexBean) {

    }

    @Override
    public void searchIndexFail(String msg) {

    }

    @Override
    public void searchBytxtSucceed(SearchIndexBean indexBean) {

    }

    @Override
    public void searchBytxtFail(String msg) {

    }
}
