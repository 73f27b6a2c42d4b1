/*
 * Hosts a course web page in a JS-bridge WebView and links it to native features. initData reads
 * the intent extras, registers bridge handlers and loads the url, the iframe HTML or a local
 * failure page. It also warns before playing video off Wi-Fi, and installs clients that track load
 * progress, switch to the failure page and move fullscreen video into a separate container. A
 * photo request from the page opens the picture selector, onActivityResult uploads the chosen
 * file, and uploadSuccess passes its path back to the page. On destroy, study pages report elapsed
 * time through two presenters and send a broadcast.
 */
package com.edu.yyd.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.bean.WatchRecordBean;
import com.edu.yyd.bean.WebActionModel;
import com.edu.yyd.business.presenter.StudyTimePresenter;
import com.edu.yyd.business.presenter.UploadPresenter;
import com.edu.yyd.business.presenter.WatchRecordPresenter;
import com.edu.yyd.business.view.IStudyTime;
import com.edu.yyd.business.view.IUploadView;
import com.edu.yyd.business.view.IWatchRecord;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.DateUtil;
import com.edu.yyd.utils.NetUtil;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.NormalProgressDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureSelector;

import java.util.Date;

/**
 * Shows one web page in a BridgeWebView, from either the "url" extra or the "iframe" HTML extra.
 * When "isStudy" is set, it reports whole minutes of viewing as study time, and logs the watch, when
 * the activity is destroyed.
 */
public class WebActivity extends BaseActivity implements IUploadView, IStudyTime,
        IWatchRecord {
    String title;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectPresenter
    UploadPresenter uploadPresenter;
    @InjectPresenter
    StudyTimePresenter studyTimePresenter;
    String url;
    String iframe;
    boolean isStudy;
    /**
     * Wall-clock millis taken at the start of initData; getStudyTime and addWatchRecord both
     * measure elapsed time from it.
     */
    long startPlayTime;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    /**
     * Raw JSON extra returned to the page on its getMsg action; while it is non-empty, back
     * presses never walk the WebView's history.
     */
    String jsonParams;
    @InjectPresenter
    WatchRecordPresenter watchRecordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setToolbarTitle(title);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // No HTTP cache, so each visit fetches fresh content; DOM storage and the database stay on
        // for pages that keep state in the browser.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

    }

    @Override
    public void initData() {
        startPlayTime = System.currentTimeMillis();
        url = getIntent().getStringExtra("url");
        isStudy = getIntent().getBooleanExtra("isStudy", false);
        iframe = getIntent().getStringExtra("iframe");
        if (!TextUtils.isEmpty(iframe)) {
            // String.replace substitutes every occurrence, so each embedded iframe gets the
            // fullscreen attributes that let its player request fullscreen, which reaches
            // onShowCustomView below.
            iframe = iframe.replace("<iframe", "<iframe allowfullscreen=\"true\" webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"");
        }
        title = getIntent().getStringExtra("title");
        jsonParams = getIntent().getStringExtra("jsonParams");

        // Handlers are registered before any load so that calls from the page find them.
        registerHandler();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(iframe)) {
            // The posted load runs after initData returns, by which time the WebViewClient and
            // WebChromeClient set further down are installed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadData(iframe, "text/html", "UTF-8");

                }
            }, 500);

        } else {
            // With neither extra the local failure page is shown, and isErrorPage then blocks
            // history navigation.
            showErrorPage();
        }


        playVideoAlert();
        webView.setWebViewClient(new WebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden, and nothing here makes it visible again on later
                // loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }

            }

            CustomViewCallback mCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // fullScreen flips from the current orientation, so showing the player rotates
                // portrait to landscape and hiding it flips back.
                fullScreen();
                // The player's view takes the WebView's place inside flVideoContainer until
                // onHideCustomView removes it.
                webView.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                mCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }
        });
    }

    private void registerHandler() {
        // Messages sent without a handler name get an empty reply.
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
            }

        });

        webView.registerHandler("dataFromApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is JSON with an action field; an action not listed below gets no
                // callback reply.
                WebActionModel actionModel = new Gson().fromJson(data, WebActionModel.class);
                String action = actionModel.getAction();
                switch (action) {
                    case "getMsg":
                        function.onCallBack(jsonParams);
                        break;
                    case "photo":
                        // Request code 21 routes the selection result to onActivityResult.
                        PictureSelector.create(WebActivity.this, 21)
                                .selectPicture(false, 200, 200, 9998, 9999);

                        break;
                }
            }
        });
        webView.registerHandler("backApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebActionModel actionModel = new Gson().fromJson(data, WebActionModel.class);
                String action = actionModel.getAction();
                switch (action) {
                    case "backLearnView":
                        // backLearnView closes the activity, which runs the study-time report in
                        // onDestroy.
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 matches the code given to PictureSelector; a null Intent uploads nothing.
        if (requestCode == 21) {
            if (data != null) {
                // The selector's result carries the picked file's path under image_Path.
                String filePath = data.getStringExtra("image_Path");
                uploadPresenter.uploadFile(filePath);
            }
        }
    }

    @Override
    public void showUploadLoading() {
        NormalProgressDialog.showLoading(this, "正在上传...");
    }

    @Override
    public void hideUploadLoading() {
        NormalProgressDialog.stopLoading();
    }

    @Override
    public void uploadSuccess(String path) {
        ToastUtil.showToast("上传成功");
        // The uploaded path goes to the page's dataToJs handler; the page's reply is ignored.
        webView.callHandler("dataToJs", path, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void uploadFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Set by showErrorPage and never cleared here, so after any failure back presses stop walking
     * WebView history.
     */
    boolean isErrorPage;

    void showErrorPage() {
        isErrorPage = true;
        // Loaded from the app's assets folder.
        webView.loadUrl("file:///android_asset/fail.html");
    }

    class WebViewClient extends BridgeWebViewClient {

        public WebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finished load of about:blank counts as a failure, and the super call is skipped
            // for it.
            if (url.equals("about:blank")) {
                showErrorPage();
            } else {
                super.onPageFinished(view, url);
            }
            // Switches the view to a hardware layer after each finished load, the failure page
            // included.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error replaces the page with the local failure page.
            showErrorPage();
        }
    }


    @Override
    protected void onDestroy() {
        // 上报学习时长并通知刷新观看状态
        if (isStudy) {
            // The courseInfo bundle carries the ids; a missing key yields an empty string.
            Bundle bundle = getIntent().getBundleExtra("courseInfo");
            String tPackageId = bundle.getString("packageId", "");
            String tCourseId = bundle.getString("courseId", "");
            String tSectionId = bundle.getString("sectionId", "");
            StudentBean studentBean = ACacheUtil.getStudent(this);
            if (studentBean != null) {
                int studyTime = getStudyTime();
                int studyType = getStudyType();
                // Under 60 seconds gives 0 minutes, so short visits send no study time, no watch
                // record and no broadcast.
                if (studyTime > 0) {
                    studyTimePresenter.addStudyTime(studentBean.getStudentId(), studyTime,
                            tPackageId, tCourseId, tSectionId, studyType);
                    addWatchRecord();
                    // Receivers registered for this action refresh their watch status.
                    sendBroadcast(new Intent().setAction("ACTION_REFRESH_WATCH_STATUS"));
                }
            }


        }
        super.onDestroy();
    }

    // 学习时长（分钟）
    private int getStudyTime() {
        // Example: 150000 ms becomes 150 s and then 2 minutes; integer division drops the
        // remainder.
        long playDuraton = (System.currentTimeMillis() - startPlayTime);
        playDuraton = playDuraton / 1000;
        return (int) playDuraton / 60;
    }

    /**
     * 1 for a url page, 2 for iframe HTML; addWatchRecord codes the same split as 0 and 1.
     */
    private int getStudyType() {
        if (TextUtils.isEmpty(iframe)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Any iframe HTML counts as video; a url counts only when it contains one of the two host
     * strings below.
     */
    private boolean isVideoHtml() {

        String url = getIntent().getStringExtra("url");
        String iframe = getIntent().getStringExtra("iframe");

        if (!TextUtils.isEmpty(iframe))
            return true;

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("p.bokecc.com"))
                return true;

            if (url.contains("view.csslcloud.net"))
                return true;
        }

        return false;
    }

    private void playVideoAlert() {
        boolean isPlayVideo = isVideoHtml();
        int netStatus = NetUtil.getConnectedType();
        boolean isAllow4gPlay = ACacheUtil.isPlayVedio4g(this);
        boolean isWifi = false;
        // Only connection type TYPE_WIFI counts as Wi-Fi. Every other value, including no
        // connection, does not.
        if (netStatus == ConnectivityManager.TYPE_WIFI)
            isWifi = true;

        // The dialog appears only when all three hold: video page, no Wi-Fi and 4G playback not
        // allowed in settings. For example, video over mobile data with the setting off shows it,
        // while the same page on Wi-Fi does not.
        boolean isShowSelect = !isAllow4gPlay && isPlayVideo && !isWifi;
        if (isShowSelect) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(this.getResources().getString(R.string.setting_no_wifi));
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closing leaves the page; onDestroy still reports time if a full minute has
                    // passed.
                    finish();
                }
            });

            // Play only dismisses the dialog, since the page has already started loading.
            builder.setPositiveButton("播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            Dialog dialog = builder.create();
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history only when there is history, no jsonParams and no failure
        // page; otherwise the base class handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && TextUtils.isEmpty(jsonParams) && !isErrorPage) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean customBackClick() {
        if (TextUtils.isEmpty(jsonParams) && webView.canGoBack() && !isErrorPage)
            webView.goBack();
        else
            finish();
        return true;
    }

    /**
     * Picks the opposite of the current orientation and hides the toolbar in landscape, so
     * consecutive calls alternate.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showToolbar(false);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showToolbar(true);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape makes the window fullscreen, portrait forces the status bar back, and an
        // undefined orientation changes nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: // 当前为竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 取消强制不全屏显示状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏

                break;
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }
    }

    private void addWatchRecord() {
        Bundle bundle = getIntent().getBundleExtra("courseInfo");
        // The ids are Strings, as every sender puts them, with "" when absent.
        String tPackageId = bundle.getString("packageId", "");    // 课程包id
        String tCourseId = bundle.getString("courseId", "");      // 课程class id
        String tSectionId = bundle.getString("sectionId", "");    // 课程item id
        // One timestamp serves as both the record's creation time and the end of the measured
        // span.
        Date now = new Date();
        String createDate = DateUtil.getDateFormart(now, "yyyy-MM-dd HH:mm:ss");
        // 0 for url pages, 1 for iframe HTML.
        int resourceType = 0;
        if (!TextUtils.isEmpty(iframe)) {
            resourceType = 1;
        }
        // The duration here is in whole seconds, not minutes: 150000 ms elapsed gives 150.
        watchRecordPresenter.addWatchRecord(tCourseId, createDate, tPackageId, (int) ((now.getTime() - startPlayTime) / 1000),
                tSectionId, DateUtil.getDateFormart(new Date(startPlayTime), "yyyy-MM-dd HH:mm:ss"), resourceType);
    }

    /**
     * Presenter results are only logged.
     */
    @Override
    public void addWatchRecordSuccess() {
        LogUtils.d("addWatchRecordSuccess");
    }

    @Override
    public void addWatchRecordFail() {
        LogUtils.d("addWatchRecordFail");
    }

    /**
     * The view interface requires these callbacks; this screen only adds records, so they do
     * nothing.
     */
    @Override
    public void showWatchRecord(ResponsePageBean<WatchRecordBean> data) {

    }

    @Override
    public void deleteWatchRecordSuccess() {

    }

    @Override
    public void deleteWatchRecordFail() {

    }
}
