/*
 * Connects MyWorkRecordActivity to its views by looking up the refresh layout, list, bottom delete
 * bar and select-all checkbox under a root view and assigning them to the activity. It forwards
 * checked changes to allCheckCheckBoxClick and delete-button clicks to deleteBtnClick. A single
 * unbind call later clears the fields and listeners.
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

public class MyWorkRecordActivity_ViewBinding implements Unbinder {
  private MyWorkRecordActivity target;

  private View allCheckCheckBoxView;

  private View deleteBtnView;

  @UiThread
  public MyWorkRecordActivity_ViewBinding(MyWorkRecordActivity target) {
    // The window's decor view is used as the root when only the activity is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkRecordActivity_ViewBinding(final MyWorkRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw with the quoted field description, so all five
    // ids must be in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.bottomDeleLayout = Utils.findRequiredViewAsType(source, R.id.bottomDeleLayout, "field 'bottomDeleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.allCheckCheckBox, "field 'allCheckCheckBox' and method 'allCheckCheckBoxClick'");
    target.allCheckCheckBox = Utils.castView(view, R.id.allCheckCheckBox, "field 'allCheckCheckBox'", CheckBox.class);
    // Held so unbind can remove the listener once the activity's field is nulled.
    allCheckCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.allCheckCheckBoxClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteBtnClick'");
    deleteBtnView = view;
    // The debouncing listener skips repeat clicks until the main thread re-enables it, so a double
    // tap triggers one delete.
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
    MyWorkRecordActivity target = this.target;
    // A repeated unbind throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mListview = null;
    target.bottomDeleLayout = null;
    target.allCheckCheckBox = null;

    ((CompoundButton) allCheckCheckBoxView).setOnCheckedChangeListener(null);
    allCheckCheckBoxView = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
