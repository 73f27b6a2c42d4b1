/*
 * Connects SettingActivity's layout to its code. The constructor looks up the switch and three
 * buttons in a root view, stores the switch in the activity's field, and routes each button's
 * clicks to the matching handler method. unbind reverses this: it nulls the activity field and
 * removes every listener. A second call throws, because the target reference is cleared on the
 * first.
 */
package com.edu.yyd.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  private SettingActivity target;

  /**
   * The button views are kept only so unbind can detach their click listeners later.
   */
  private View modifyBtnView;
  private View zxBtnView;
  private View logoutBtnView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is not a Switch.
    target.playVedio4gSwitch = Utils.findRequiredViewAsType(source, R.id.playVedio4gSwitch, "field 'playVedio4gSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.modifyBtn, "method 'modifyBtnOnClick'");
    modifyBtnView = view;
    // DebouncingOnClickListener is Butter Knife's listener that drops extra clicks arriving in
    // quick succession, so one tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyBtnOnClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.zxBtn, "method 'zxBtnOnClick'");
      zxBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.zxBtnOnClick(p0);
        }
      });

    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logoutBtnOnClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutBtnOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playVedio4gSwitch = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that reference the activity.
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;
    zxBtnView.setOnClickListener(null);
    zxBtnView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

  }
}
