/*
 * Connects StudyFragment's view fields to the views with matching ids in the given layout, and
 * sends clicks on the iv_icon view to toCourse. The constructor looks up each id and fails if a
 * view is missing or has the wrong type. unbind clears every field and removes the click listener.
 * It may run only once.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View ivAllCourseView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.laySwipeRefresh = Utils.findRequiredViewAsType(source, R.id.lay_swipe_refresh, "field 'laySwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivAllCourse' and method 'toCourse'");
    target.ivAllCourse = Utils.castView(view, R.id.iv_icon, "field 'ivAllCourse'", ImageView.class);
    ivAllCourseView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so toCourse does
    // not start the activity twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCourse(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.laySwipeRefresh = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.ivAllCourse = null;
    target.tvTitle = null;

    ivAllCourseView.setOnClickListener(null);
    ivAllCourseView = null;
  }
}
