/*
 * Connects a StudyDataAdapter.DownloadItemViewHolder to the four views of one inflated download
 * row. The constructor looks up each view by id in the source view, fails if one is absent, and
 * assigns it to the holder. unbind clears those fields once and throws if called again. No
 * listeners are attached here.
 */
package com.edu.yyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyDataAdapter$DownloadItemViewHolder_ViewBinding implements Unbinder {
  private StudyDataAdapter.DownloadItemViewHolder target;

  @UiThread
  public StudyDataAdapter$DownloadItemViewHolder_ViewBinding(
      StudyDataAdapter.DownloadItemViewHolder target, View source) {
    this.target = target;

    target.studyDataNameTextView = Utils.findRequiredViewAsType(source, R.id.studyDataNameTextView, "field 'studyDataNameTextView'", TextView.class);
    target.studyDataTimeTextView = Utils.findRequiredViewAsType(source, R.id.studyDataTimeTextView, "field 'studyDataTimeTextView'", TextView.class);
    // The download button is bound as a FrameLayout, so the view with this id must be of that
    // type.
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", FrameLayout.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDataAdapter.DownloadItemViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyDataNameTextView = null;
    target.studyDataTimeTextView = null;
    target.downloadBtn = null;
    target.statusImageView = null;
  }
}
