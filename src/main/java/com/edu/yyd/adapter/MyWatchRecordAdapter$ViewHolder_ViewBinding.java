/*
 * Connects a MyWatchRecordAdapter row holder to its row view: the rounded image, three text views
 * and the check box are found by id and stored in the holder. Changes in the check box's checked
 * state are forwarded to the holder's onCheckedChanged. Only the check box view is kept, since it
 * is the only view whose listener unbind must remove. unbind clears the holder's five fields and
 * throws if it is called again.
 */
package com.edu.yyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyWatchRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWatchRecordAdapter.ViewHolder target;

  private View checkboxView;

  @UiThread
  public MyWatchRecordAdapter$ViewHolder_ViewBinding(final MyWatchRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The field name and its description keep the holder's spelling, while the view id is
    // recordImageView; the description appears only in the error raised when that view is missing.
    target.recoredImageView = Utils.findRequiredViewAsType(source, R.id.recordImageView, "field 'recoredImageView'", RoundedImageView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseNameTv, "field 'courseNameTv'", TextView.class);
    target.sectionNameTv = Utils.findRequiredViewAsType(source, R.id.sectionNameTv, "field 'sectionNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onCheckedChanged'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recoredImageView = null;
    target.courseNameTv = null;
    target.sectionNameTv = null;
    target.checkbox = null;
    target.dateTv = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
  }
}
