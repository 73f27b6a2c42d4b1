/*
 * Connects a MyWorkRecordAdapter.ViewHolder to the views of one inflated row, and later
 * disconnects it. The constructor looks up each view by id in the source view and fails if one is
 * absent. It casts each view to its field's type, stores it on the holder, and routes the
 * checkbox's checked-change events to the holder's onCheckedChanged. unbind may run only once: it
 * clears the holder's fields and removes the checkbox listener.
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

public class MyWorkRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWorkRecordAdapter.ViewHolder target;

  /**
   * Kept so that unbind can still remove the listener after the holder's checkbox field has been
   * nulled.
   */
  private View checkboxView;

  @UiThread
  public MyWorkRecordAdapter$ViewHolder_ViewBinding(final MyWorkRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.recoredImageView = Utils.findRequiredViewAsType(source, R.id.recordImageView, "field 'recoredImageView'", RoundedImageView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseNameTv, "field 'courseNameTv'", TextView.class);
    target.sectionNameTv = Utils.findRequiredViewAsType(source, R.id.sectionNameTv, "field 'sectionNameTv'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    // Fetched once as a plain View because it serves both the checkbox field and the listener
    // registration below.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onCheckedChanged'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every state change reaches the holder, including a setChecked call during row binding
        // that changes the state.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkRecordAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recoredImageView = null;
    target.courseNameTv = null;
    target.sectionNameTv = null;
    target.rate = null;
    target.checkbox = null;
    target.dateTv = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
  }
}
