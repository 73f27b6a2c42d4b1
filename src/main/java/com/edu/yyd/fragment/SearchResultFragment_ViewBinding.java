/*
 * Binds SearchResultFragment's two WebView fields to the question_context and answer_key views of
 * its layout, failing at once if either id is missing or has another type. unbind clears both
 * fields and may run only once.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.questionContext = Utils.findRequiredViewAsType(source, R.id.question_context, "field 'questionContext'", WebView.class);
    target.answerKey = Utils.findRequiredViewAsType(source, R.id.answer_key, "field 'answerKey'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionContext = null;
    target.answerKey = null;
  }
}
