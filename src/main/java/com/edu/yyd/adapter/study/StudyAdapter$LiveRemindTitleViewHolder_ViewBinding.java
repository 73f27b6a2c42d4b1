/*
 * Fills the two text fields of StudyAdapter.LiveRemindTitleViewHolder from the views tv_date_time
 * and tv_all under source, and unbind undoes it; one binding object can be unbound only once.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyAdapter$LiveRemindTitleViewHolder_ViewBinding implements Unbinder {
  private StudyAdapter.LiveRemindTitleViewHolder target;

  @UiThread
  public StudyAdapter$LiveRemindTitleViewHolder_ViewBinding(StudyAdapter.LiveRemindTitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not a TextView, so a layout change fails here rather than later.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAdapter.LiveRemindTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvAll = null;
  }
}
