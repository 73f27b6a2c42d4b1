/*
 * Binds the live-reminder content row holder's six view fields to views in its item layout. The
 * constructor looks each one up by id, and the typed lookups cast it to TextView or
 * RoundedImageView. unbind later nulls the same fields, so it must follow construction and may run
 * only once.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StudyAdapter$LiveRemindContentViewHolder_ViewBinding implements Unbinder {
  private StudyAdapter.LiveRemindContentViewHolder target;

  @UiThread
  public StudyAdapter$LiveRemindContentViewHolder_ViewBinding(StudyAdapter.LiveRemindContentViewHolder target,
      View source) {
    this.target = target;

    // The required lookups throw an exception naming the field when the id is absent from source,
    // so a layout lacking any of these ids fails at construction rather than at first use.
    target.mLine = Utils.findRequiredView(source, R.id.v_line, "field 'mLine'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAdapter.LiveRemindContentViewHolder target = this.target;
    // A second unbind finds target already null and throws; clearing target first means this
    // binder no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.tvDateTime = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
