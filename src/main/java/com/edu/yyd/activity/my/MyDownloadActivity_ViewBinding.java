/*
 * Binds MyDownloadActivity to its layout. The two count labels are assigned into the activity. The
 * downloading and downloaded buttons, which have no activity field, are found by id, kept here and
 * given debounced listeners that call downloadingBtnOnClick and downloadOkBtnOnClick. unbind nulls
 * the labels and removes both listeners, and it may run only once.
 */
package com.edu.yyd.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  private View view2131230848;

  private View view2131230847;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // The decor view of the activity's window is searched, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.loadOkTitle = Utils.findRequiredViewAsType(source, R.id.loadOkTitle, "field 'loadOkTitle'", TextView.class);
    target.loadingTitle = Utils.findRequiredViewAsType(source, R.id.loadingTitle, "field 'loadingTitle'", TextView.class);
    // The buttons are found without a cast because the activity never stores them; the description
    // names the handler method, so a missing id produces a message that points at it.
    view = Utils.findRequiredView(source, R.id.downloadingBtn, "method 'downloadingBtnOnClick'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadingBtnOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadOkBtn, "method 'downloadOkBtnOnClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadOkBtnOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // The first call clears target, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadOkTitle = null;
    target.loadingTitle = null;

    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
