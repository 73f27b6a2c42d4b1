/*
 * Connects a WrongCourseAdapter.ViewHolder to the course-name, count and show-all views of one
 * inflated row. The constructor finds each view by id in the source view, fails if any is absent,
 * and stores it on the holder. unbind nulls those fields and may run only once.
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

public class WrongCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrongCourseAdapter.ViewHolder target;

  @UiThread
  public WrongCourseAdapter$ViewHolder_ViewBinding(WrongCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.courseNameTextView, "field 'courseNameTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.numTextView, "field 'numTextView'", TextView.class);
    // Bound as a LinearLayout, so the layout's view with this id must be of that type.
    target.showAllBtn = Utils.findRequiredViewAsType(source, R.id.showAllBtn, "field 'showAllBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.courseNameTextView = null;
    target.numTextView = null;
    target.showAllBtn = null;
  }
}
