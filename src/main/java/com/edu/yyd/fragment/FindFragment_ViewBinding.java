/*
 * Connects FindFragment's annotated fields and its click handler to views found in the inflated
 * layout, and clears them again on unbind. The constructor looks up each required view by id and
 * type and routes clicks on reyConnBtn through a debouncing listener to emptyViewOnClick. unbind
 * nulls the same fields and detaches that listener.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131230996;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reyConnBtn, "method 'emptyViewOnClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyViewOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;

    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
