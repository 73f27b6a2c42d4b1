/*
 * Wires SetupPasswordActivity to its layout. Each password field is looked up once, stored in the
 * activity as an EditText and given a TextWatcher whose afterTextChanged forwards to
 * afterTextChanged1 or afterTextChanged2. The submit button gets a debounced click listener that
 * calls submitBtnOnClick. Each view and its watcher are kept in fields so unbind can remove
 * exactly the listeners it added, after first clearing the activity's fields.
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

public class SetupPasswordActivity_ViewBinding implements Unbinder {
  private SetupPasswordActivity target;

  private View view2131230970;

  /**
   * The same watcher instance is needed later by removeTextChangedListener; a new watcher would
   * not match, and the attached one would stay.
   */
  private TextWatcher view2131230970TextWatcher;

  private View view2131230971;

  private TextWatcher view2131230971TextWatcher;

  private View view2131231064;

  @UiThread
  public SetupPasswordActivity_ViewBinding(SetupPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupPasswordActivity_ViewBinding(final SetupPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The plain View is kept for listener work, while castView checks the type before the field is
    // assigned; a missing id or wrong type throws with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.passwordEditText1, "field 'passwordEditText1' and method 'afterTextChanged1'");
    target.passwordEditText1 = Utils.castView(view, R.id.passwordEditText1, "field 'passwordEditText1'", EditText.class);
    view2131230970 = view;
    view2131230970TextWatcher = new TextWatcher() {
      // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
      // requires them.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230970TextWatcher);
    view = Utils.findRequiredView(source, R.id.passwordEditText2, "field 'passwordEditText2' and method 'afterTextChanged2'");
    target.passwordEditText2 = Utils.castView(view, R.id.passwordEditText2, "field 'passwordEditText2'", EditText.class);
    view2131230971 = view;
    view2131230971TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230971TextWatcher);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitBtnOnClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131231064 = view;
    // Clicks are debounced, so a rapid double tap calls submitBtnOnClick once.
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
    SetupPasswordActivity target = this.target;
    // Target is cleared on the first call, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText1 = null;
    target.passwordEditText2 = null;
    target.submitBtn = null;

    ((TextView) view2131230970).removeTextChangedListener(view2131230970TextWatcher);
    view2131230970TextWatcher = null;
    view2131230970 = null;
    ((TextView) view2131230971).removeTextChangedListener(view2131230971TextWatcher);
    view2131230971TextWatcher = null;
    view2131230971 = null;

    // The button has no watcher, so only its click listener needs removing before the reference is
    // dropped.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
