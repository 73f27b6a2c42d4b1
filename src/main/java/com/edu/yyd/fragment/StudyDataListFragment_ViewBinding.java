/*
 * Finds StudyDataListFragment's studyDataListview and refreshLayout by id under source and stores
 * them in its fields. BaseFragment makes this binding through ButterKnife.bind on first inflation
 * and unbinds it in onDestroy.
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

public class StudyDataListFragment_ViewBinding implements Unbinder {
  private StudyDataListFragment target;

  @UiThread
  public StudyDataListFragment_ViewBinding(StudyDataListFragment target, View source) {
    this.target = target;

    target.studyDataListview = Utils.findRequiredViewAsType(source, R.id.studyDataListview, "field 'studyDataListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind both fields are null, so fragment code that touches them after onDestroy gets a
    // NullPointerException.
    target.studyDataListview = null;
    target.refreshLayout = null;
  }
}
