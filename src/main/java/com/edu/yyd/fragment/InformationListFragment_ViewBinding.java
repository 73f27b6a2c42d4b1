/*
 * Finds InformationListFragment's informationListview and refreshLayout by id under source and
 * assigns them to its fields. BaseFragment creates the binding with ButterKnife.bind when it
 * inflates the root view and calls unbind in onDestroy.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationListFragment_ViewBinding implements Unbinder {
  private InformationListFragment target;

  @UiThread
  public InformationListFragment_ViewBinding(InformationListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field, so
    // the layout must keep both ids.
    target.informationListview = Utils.findRequiredViewAsType(source, R.id.informationListview, "field 'informationListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationListview = null;
    target.refreshLayout = null;
  }
}
