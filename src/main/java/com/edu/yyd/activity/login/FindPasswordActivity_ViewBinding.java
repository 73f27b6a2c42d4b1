/*
 * Connects FindPasswordActivity's annotated fields and handlers to the views of its layout. Each
 * id is looked up in a source view, cast to the field's type and stored on the activity, and
 * clicks and text changes are forwarded to the activity's methods. Views that carry a listener are
 * also kept in this object so unbind can detach them. The binding lasts from construction until a
 * single unbind call, after which the activity's view fields are null.
 */
package com.edu.yyd.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.edu.yyd.widgets.CounDownButton;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View view2131230808;

  private TextWatcher view2131230973TextWatcher;

  private View view2131230973;

  private View view2131230948;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.countDownButton, "field 'countDownButton' and method 'countDownButtonClick'");
    target.countDownButton = Utils.castView(view, R.id.countDownButton, "field 'countDownButton'", CounDownButton.class);
    view2131230808 = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap reaches countDownButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countDownButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText' and method 'afterTextChanged'");
    target.phoneEditText = Utils.castView(view, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    view2131230973 = view;
    // Only the after-change callback is forwarded; the other two are empty. The watcher is kept in
    // a field because unbind must remove this same instance.
    view2131230973TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230973TextWatcher);
    target.verificationEditText = Utils.findRequiredViewAsType(source, R.id.verificationEditText, "field 'verificationEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn' and method 'nextStepBtnClick'");
    target.nextStepBtn = Utils.castView(view, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields; the views kept in this object stay reachable for detaching
    // their listeners below.
    target.countDownButton = null;
    target.phoneEditText = null;
    target.verificationEditText = null;
    target.nextStepBtn = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    ((TextView) view2131230973).removeTextChangedListener(view2131230973TextWatcher);
    view2131230973TextWatcher = null;
    view2131230973 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
