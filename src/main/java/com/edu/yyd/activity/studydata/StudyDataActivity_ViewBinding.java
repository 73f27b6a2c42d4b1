/*
 * Binds the activity's two view fields by id and releases them again: the one-argument constructor
 * searches the window's decor view, the other any given root, and a missing or wrong-typed view
 * makes the lookup throw.
 */
package com.edu.yyd.activity.studydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyDataActivity_ViewBinding implements Unbinder {
  private StudyDataActivity target;

  @UiThread
  public StudyDataActivity_ViewBinding(StudyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDataActivity_ViewBinding(StudyDataActivity target, View source) {
    this.target = target;

    target.fileTabLayout = Utils.findRequiredViewAsType(source, R.id.fileTabLayout, "field 'fileTabLayout'", TabLayout.class);
    target.fileViewPager = Utils.findRequiredViewAsType(source, R.id.fileViewPager, "field 'fileViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDataActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileTabLayout = null;
    target.fileViewPager = null;
  }
}
