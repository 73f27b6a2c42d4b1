/*
 * Wires the title text and show-all container of a download header row into its holder, then
 * releases them. The constructor finds each view by id in the row and stores it in the holder;
 * unbind, to be called once after that, nulls the holder reference and those fields.
 */
package com.edu.yyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class FindFragmentAdapter$DownloadHeaderViewHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.DownloadHeaderViewHolder target;

  @UiThread
  public FindFragmentAdapter$DownloadHeaderViewHolder_ViewBinding(
      FindFragmentAdapter.DownloadHeaderViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.showAllBtn = Utils.findRequiredViewAsType(source, R.id.showAllBtn, "field 'showAllBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.DownloadHeaderViewHolder target = this.target;
    // Clearing the reference just below makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.showAllBtn = null;
  }
}
