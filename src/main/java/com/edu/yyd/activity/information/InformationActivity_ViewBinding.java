/*
 * Binds InformationActivity's tab and pager fields to their views by id, and sets them back to
 * null on unbind.
 */
package com.edu.yyd.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the quoted
    // field in the message.
    target.testTabLayout = Utils.findRequiredViewAsType(source, R.id.testTabLayout, "field 'testTabLayout'", TabLayout.class);
    target.testViewPager = Utils.findRequiredViewAsType(source, R.id.testViewPager, "field 'testViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.testTabLayout = null;
    target.testViewPager = null;
  }
}
