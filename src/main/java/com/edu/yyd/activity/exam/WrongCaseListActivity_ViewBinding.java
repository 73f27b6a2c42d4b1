/*
 * Binds WrongCaseListActivity's listView and refreshLayout fields to views found under the decor
 * view or a given root, and nulls them on unbind. A second unbind throws because target is already
 * null.
 */
package com.edu.yyd.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WrongCaseListActivity_ViewBinding implements Unbinder {
  private WrongCaseListActivity target;

  @UiThread
  public WrongCaseListActivity_ViewBinding(WrongCaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongCaseListActivity_ViewBinding(WrongCaseListActivity target, View source) {
    this.target = target;

    // The field is listView but the id is listview; binding throws if that view is missing or is
    // not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongCaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
