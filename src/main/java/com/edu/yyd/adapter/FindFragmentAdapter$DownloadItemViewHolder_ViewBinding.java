/*
 * Wires the name text, time text, download button frame and status icon of a download item row
 * into its holder, then releases them. Each lookup fails, citing the quoted field description, if
 * the row lacks that id or the view has another type. Unbind clears the holder reference first, so
 * a repeated call throws, and then nulls all four fields.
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

public class FindFragmentAdapter$DownloadItemViewHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.DownloadItemViewHolder target;

  @UiThread
  public FindFragmentAdapter$DownloadItemViewHolder_ViewBinding(
      FindFragmentAdapter.DownloadItemViewHolder target, View source) {
    this.target = target;

    target.studyDataNameTextView = Utils.findRequiredViewAsType(source, R.id.studyDataNameTextView, "field 'studyDataNameTextView'", TextView.class);
    target.studyDataTimeTextView = Utils.findRequiredViewAsType(source, R.id.studyDataTimeTextView, "field 'studyDataTimeTextView'", TextView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", FrameLayout.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.DownloadItemViewHolder target = this.target;
    // Throws on a second call because the reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyDataNameTextView = null;
    target.studyDataTimeTextView = null;
    target.downloadBtn = null;
    target.statusImageView = null;
  }
}
