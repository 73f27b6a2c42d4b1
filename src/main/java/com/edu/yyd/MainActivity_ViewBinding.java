/*
 * Binds MainActivity's weekCalendarView field to the view with that id, and sets it back to null
 * on unbind. The one-argument constructor looks the view up in the activity's window decor view.
 */
package com.edu.yyd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.widgets.WeekCalendarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", WeekCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checked before target is nulled, so a second unbind call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekCalendarView = null;
  }
}
