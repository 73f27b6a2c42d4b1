/*
 * Binds MyDownloadingActivity's listView field to the listview view under the window's decor view
 * or a given root, and nulls it on unbind. Binding throws if that view is missing or not a
 * ListView; unbind throws if called a second time.
 */
package com.edu.yyd.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class MyDownloadingActivity_ViewBinding implements Unbinder {
  private MyDownloadingActivity target;

  @UiThread
  public MyDownloadingActivity_ViewBinding(MyDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadingActivity_ViewBinding(MyDownloadingActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
