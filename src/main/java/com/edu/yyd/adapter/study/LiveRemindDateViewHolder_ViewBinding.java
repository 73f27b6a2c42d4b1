/*
 * Connects LiveRemindDateViewHolder to its layout: the constructor finds the view with id
 * recycler_view inside source and stores it in the holder's mRecyclerView, and unbind later clears
 * that field.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class LiveRemindDateViewHolder_ViewBinding implements Unbinder {
  private LiveRemindDateViewHolder target;

  @UiThread
  public LiveRemindDateViewHolder_ViewBinding(LiveRemindDateViewHolder target, View source) {
    // Kept so unbind can reach the holder; a null target afterwards marks the binding as spent.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRemindDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
