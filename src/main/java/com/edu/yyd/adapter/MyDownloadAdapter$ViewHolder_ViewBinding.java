/*
 * Connects a MyDownloadAdapter row holder to its row view: three text views and the check box are
 * found by id and stored in the holder, and every change in the check box's checked state is
 * forwarded to the holder's onCheckedChanged. The check box view is kept so that unbind can remove
 * that listener. unbind clears the holder's fields and throws if it is called again.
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

public class MyDownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDownloadAdapter.ViewHolder target;

  private View checkboxView;

  @UiThread
  public MyDownloadAdapter$ViewHolder_ViewBinding(final MyDownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.fileNameTv, "field 'fileNameTv'", TextView.class);
    target.fileProgressTv = Utils.findRequiredViewAsType(source, R.id.fileProgressTv, "field 'fileProgressTv'", TextView.class);
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.fileSizeTv, "field 'fileSizeTv'", TextView.class);
    // Cast to CompoundButton because that is where the checked-change listener is set; a change
    // made by touch or by setChecked both reach the holder.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onCheckedChanged'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNameTv = null;
    target.fileProgressTv = null;
    target.fileSizeTv = null;
    target.checkbox = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
  }
}
