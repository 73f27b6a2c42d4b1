/*
 * Butter Knife binding for a date cell: the constructor looks up the date text and red-dot views
 * in source and stores them on the holder, and unbind clears them again.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class LiveRemindDateViewHolder$DateAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private LiveRemindDateViewHolder.DateAdapter.DateViewHolder target;

  @UiThread
  public LiveRemindDateViewHolder$DateAdapter$DateViewHolder_ViewBinding(LiveRemindDateViewHolder.DateAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name in its message if the id is absent from
    // source.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.vRedPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'vRedPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRemindDateViewHolder.DateAdapter.DateViewHolder target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.vRedPoint = null;
  }
}
