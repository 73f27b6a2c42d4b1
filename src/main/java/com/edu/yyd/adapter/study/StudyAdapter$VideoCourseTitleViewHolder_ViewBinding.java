/*
 * Assigns the ScaleSlidingTabLayout found at tab_layout under source to
 * StudyAdapter.VideoCourseTitleViewHolder.mTabLayout, and unbind clears it again; a view of
 * another class at that id makes the constructor throw.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.flyco.tablayout.ScaleSlidingTabLayout;

public class StudyAdapter$VideoCourseTitleViewHolder_ViewBinding implements Unbinder {
  private StudyAdapter.VideoCourseTitleViewHolder target;

  @UiThread
  public StudyAdapter$VideoCourseTitleViewHolder_ViewBinding(StudyAdapter.VideoCourseTitleViewHolder target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ScaleSlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAdapter.VideoCourseTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference means the holder no longer keeps the tab layout alive.
    target.mTabLayout = null;
  }
}
