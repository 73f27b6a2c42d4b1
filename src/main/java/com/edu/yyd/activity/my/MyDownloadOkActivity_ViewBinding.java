/*
 * Binds MyDownloadOkActivity's list, bottom delete bar and select-all checkbox to views found
 * under a root view. It routes the checkbox's checked changes to allCheckCheckBoxClick and the
 * delete button's clicks to deleteBtnClick. The constructor fills the activity's fields, and
 * unbind later nulls them and detaches both listeners; unbind may run only once.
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

public class MyDownloadOkActivity_ViewBinding implements Unbinder {
  private MyDownloadOkActivity target;

  private View allCheckCheckBoxView;

  private View deleteBtnView;

  @UiThread
  public MyDownloadOkActivity_ViewBinding(MyDownloadOkActivity target) {
    // With only the activity given, the window's decor view is the root, so each id is looked up
    // anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadOkActivity_ViewBinding(final MyDownloadOkActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.bottomDeleLayout = Utils.findRequiredViewAsType(source, R.id.bottomDeleLayout, "field 'bottomDeleLayout'", FrameLayout.class);
    // A required lookup throws, naming the field or method in its message, if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.allCheckCheckBox, "field 'allCheckCheckBox' and method 'allCheckCheckBoxClick'");
    target.allCheckCheckBox = Utils.castView(view, R.id.allCheckCheckBox, "field 'allCheckCheckBox'", CheckBox.class);
    // The raw view is kept so unbind can still remove the listener after the activity's field has
    // been nulled.
    allCheckCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.allCheckCheckBoxClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteBtnClick'");
    deleteBtnView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap reaches deleteBtnClick once.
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
    MyDownloadOkActivity target = this.target;
    // Because target is nulled just below, a second unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.bottomDeleLayout = null;
    target.allCheckCheckBox = null;

    ((CompoundButton) allCheckCheckBoxView).setOnCheckedChangeListener(null);
    allCheckCheckBoxView = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
