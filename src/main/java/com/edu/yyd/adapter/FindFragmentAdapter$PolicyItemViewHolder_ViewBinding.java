/*
 * Wires a policy item row into its holder: three display views go into holder fields, and taps on
 * the row's information view are routed to the holder's informationViewClick. The clickable view
 * is kept here rather than in the holder, because unbind needs it to remove the listener. Unbind
 * must run once, after construction.
 */
package com.edu.yyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class FindFragmentAdapter$PolicyItemViewHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.PolicyItemViewHolder target;

  private View informationView;

  @UiThread
  public FindFragmentAdapter$PolicyItemViewHolder_ViewBinding(final FindFragmentAdapter.PolicyItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.informationImageview = Utils.findRequiredViewAsType(source, R.id.informationImageview, "field 'informationImageview'", ImageView.class);
    target.informationNameTextView = Utils.findRequiredViewAsType(source, R.id.informationNameTextView, "field 'informationNameTextView'", TextView.class);
    target.informationTimeTextView = Utils.findRequiredViewAsType(source, R.id.informationTimeTextView, "field 'informationTimeTextView'", TextView.class);
    // Described as a method binding, so a missing view reports the handler it was meant to serve.
    view = Utils.findRequiredView(source, R.id.informationView, "method 'informationViewClick'");
    informationView = view;
    // ButterKnife's debouncing listener keeps rapid repeat taps from each running the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.informationViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.PolicyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationImageview = null;
    target.informationNameTextView = null;
    target.informationTimeTextView = null;

    // Removing the listener lets go of the anonymous class that captured the holder.
    informationView.setOnClickListener(null);
    informationView = null;
  }
}
