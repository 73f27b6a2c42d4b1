/*
 * Titles the screen by the formType extra, where anything other than "img" counts as a keyword
 * search, and renders the resultHtml extra in a WebView.
 */
package com.edu.yyd.activity.search;

import android.webkit.WebView;

import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;

/**
 * Shows the result page of a search (the "resultHtml" extra). "formType" is "txt" for a keyword
 * search and "img" for a photo search, which only changes the title.
 */
public class SearchResultActivity extends BaseActivity {
    WebView resultWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setToolbarTitle("img".equals(getIntent().getStringExtra("formType")) ? "拍题结果" : "搜题结果");
        resultWebView = findViewById(R.id.resultWebView);
        // A null base URL makes the page load as about:blank, so relative links and images in the
        // markup cannot resolve.
        resultWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("resultHtml"), "text/html", "UTF-8", null);
    }
}
