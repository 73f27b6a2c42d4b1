/*
 * Wires TabbarActivity's tab group and three of its radio buttons to their layout ids. The views
 * are looked up from the window decor view unless a source view is given, and unbind sets the same
 * four fields back to null.
 */
package com.edu.yyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.edu.yyd.view.TabRadioGroup;

public class TabbarActivity_ViewBinding implements Unbinder {
  private TabbarActivity target;

  @UiThread
  public TabbarActivity_ViewBinding(TabbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabbarActivity_ViewBinding(TabbarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mTabRadioGroup'", TabRadioGroup.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", RadioButton.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.tabStudy = Utils.findRequiredViewAsType(source, R.id.tab_study, "field 'tabStudy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabbarActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRadioGroup = null;
    target.tabSearch = null;
    target.tabHome = null;
    target.tabStudy = null;
  }
}
