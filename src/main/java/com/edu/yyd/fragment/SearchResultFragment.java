/*
 * Shows one search result as two HTML pages, with the question in questionContext and the answer
 * in answerKey. The bean is put into the arguments Bundle when the fragment is built, and
 * initViews reads it back. initViews configures both WebViews the same way and loads each HTML
 * string directly. Every link tap loads in the same WebView, and when a page finishes, a script
 * limits each image to the view's width.
 */
package com.edu.yyd.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.SearchResultBean;

/**
 * 搜索结果
 */
@SuppressLint({"ValidFragment", "SearchResultFragment"})
public class SearchResultFragment extends BaseFragment {
    @BindView(R.id.question_context)
    WebView questionContext;
    @BindView(R.id.answer_key)
    WebView answerKey;

    // Set through the constructor, and from the arguments Bundle in initViews. initViews needs it
    // and its question to be non-null.
    private SearchResultBean searchResultBean;

    public SearchResultFragment() {
    }

    // Data comes in through a constructor argument, which also keeps it in the arguments Bundle
    // for a fragment the system re-creates.
    @SuppressLint("ValidFragment")
    public SearchResultFragment(SearchResultBean searchResultBean) {
        this.searchResultBean = searchResultBean;
        Bundle args = new Bundle();
        args.putSerializable("searchResult", searchResultBean);
        setArguments(args);
    }

    public static SearchResultFragment newInstance(SearchResultBean data) {
        return new SearchResultFragment(data);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews(Bundle saves) {
        searchResultBean = (SearchResultBean) getArguments().getSerializable("searchResult");

        // Scroll bars and scroll-container behaviour are turned off; answerKey gets the same
        // settings below.
        questionContext.setScrollContainer(false);
        questionContext.setVerticalScrollBarEnabled(false);
        questionContext.setHorizontalScrollBarEnabled(false);
        questionContext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        questionContext.getSettings().setLoadWithOverviewMode(true);
        questionContext.setWebViewClient(new MyWebViewClient());
        // JavaScript must be on for the image-resizing script that imgReset runs after each load.
        questionContext.getSettings().setJavaScriptEnabled(true);
        // Each "[]" in the question becomes four underscores so that a blank shows as a line; for
        // example, "1+1=[]" becomes "1+1=____". The regex escapes only the opening bracket.
        final String question = searchResultBean.getQuestion().replaceAll("\\[]", "____");
        // The HTML string is loaded directly as UTF-8 data rather than fetched from a URL.
        questionContext.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null);


        answerKey.setScrollContainer(false);
        answerKey.setVerticalScrollBarEnabled(false);
        answerKey.setHorizontalScrollBarEnabled(false);
        answerKey.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        answerKey.getSettings().setLoadWithOverviewMode(true);
        answerKey.setWebViewClient(new MyWebViewClient());
        answerKey.getSettings().setJavaScriptEnabled(true);
        // The answer is loaded unchanged, without the blank replacement applied to the question.
        answerKey.loadDataWithBaseURL(null, searchResultBean.getAnswerKey(), "text/html", "UTF-8", null);
    }

    @Override
    protected void initData() {

    }

    // One instance is set on each WebView, and both behave the same.
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            // Loading the URL here and returning true keeps every link inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every load, including pages reached through links.
            imgReset(view);
        }

    }

    // Injects a script that sets max-width 100% and auto height on every img, so wide images
    // shrink to the view's width while keeping their aspect ratio.
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i]; "
                + "      img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" + "})()");

    }
}
