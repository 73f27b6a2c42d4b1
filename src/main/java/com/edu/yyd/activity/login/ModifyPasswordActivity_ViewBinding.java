/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up the three password
 * fields and the submit button by id, stores the fields in the activity and routes button clicks
 * to submitBtnOnClick, and unbind reverses all of it. The button is kept in its own field because
 * the activity holds no reference to it and unbind needs it to drop the listener.
 */
package com.edu.yyd.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view2131231064;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", EditText.class);
    target.newPassword1 = Utils.findRequiredViewAsType(source, R.id.newPassword1, "field 'newPassword1'", EditText.class);
    target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.newPassword2, "field 'newPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBtnOnClick'");
    view2131231064 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtnOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword1 = null;
    target.newPassword2 = null;

    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
