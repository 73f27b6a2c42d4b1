/*
 * Wires MyWatchRecordActivity to its layout by finding the list, refresh layout, bottom delete bar
 * and select-all checkbox under a root view and storing them in the activity's fields. It also
 * forwards checkbox changes to allCheckCheckBoxClick and delete-button clicks to deleteBtnClick.
 * unbind reverses all of this exactly once.
 */
package com.edu.yyd.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWatchRecordActivity_ViewBinding implements Unbinder {
  private MyWatchRecordActivity target;

  private View allCheckCheckBoxView;

  private View deleteBtnView;

  @UiThread
  public MyWatchRecordActivity_ViewBinding(MyWatchRecordActivity target) {
    // The decor view root lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWatchRecordActivity_ViewBinding(final MyWatchRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if its id is missing, so the layout
    // must contain all five ids.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomDeleLayout = Utils.findRequiredViewAsType(source, R.id.bottomDeleLayout, "field 'bottomDeleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.allCheckCheckBox, "field 'allCheckCheckBox' and method 'allCheckCheckBoxClick'");
    target.allCheckCheckBox = Utils.castView(view, R.id.allCheckCheckBox, "field 'allCheckCheckBox'", CheckBox.class);
    // Kept so unbind can detach the checked-change listener after the activity's own field is
    // cleared.
    allCheckCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.allCheckCheckBoxClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteBtnClick'");
    deleteBtnView = view;
    // Repeat clicks are ignored until the main thread re-enables the listener, so a fast double
    // tap deletes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchRecordActivity target = this.target;
    // Throws on a second call, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refreshLayout = null;
    target.bottomDeleLayout = null;
    target.allCheckCheckBox = null;

    ((CompoundButton) allCheckCheckBoxView).setOnCheckedChangeListener(null);
    allCheckCheckBoxView = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
