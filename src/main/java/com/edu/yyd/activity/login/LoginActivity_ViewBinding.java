/*
 * Connects LoginActivity's annotated fields and handlers to the views of its layout. Fields
 * without handlers are found by id and cast to their declared type. Views with handlers are stored
 * both on the activity and in this object, then given a click listener or, for the phone field, a
 * TextWatcher that forwards to the activity. unbind reverses this once: it nulls every view field
 * on the activity, then detaches each listener it kept, so the views stop referring to the
 * activity.
 */
package com.edu.yyd.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.edu.yyd.widgets.CounDownButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The View fields here hold only the views that were given a listener, so unbind can still reach
   * them after the activity's fields are cleared.
   */
  private View view2131231067;

  private View view2131230924;

  private TextWatcher view2131230973TextWatcher;

  private View view2131230973;

  private View view2131231031;

  private View view2131230871;

  private View view2131231133;

  private View view2131230981;

  /**
   * Looks up every id under the window's decor view.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers need only a lookup and a cast. phoneLayoutLine and
    // verificationLayoutLine are plain View fields, so no cast is made for them.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneLayoutLine = Utils.findRequiredView(source, R.id.phoneLayoutLine, "field 'phoneLayoutLine'");
    target.verificationLayout = Utils.findRequiredViewAsType(source, R.id.verificationLayout, "field 'verificationLayout'", FrameLayout.class);
    target.verificationLayoutLine = Utils.findRequiredView(source, R.id.verificationLayoutLine, "field 'verificationLayoutLine'");
    view = Utils.findRequiredView(source, R.id.switchLoginType, "field 'switchLoginType' and method 'switchLoginType'");
    target.switchLoginType = Utils.castView(view, R.id.switchLoginType, "field 'switchLoginType'", Button.class);
    view2131231067 = view;
    // Debouncing drops a click that follows immediately after another, so a fast double tap
    // toggles the mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLoginType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    view2131230924 = view;
    // login() takes no View, so this listener drops the clicked view instead of passing it on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText' and method 'afterTextChanged'");
    target.phoneEditText = Utils.castView(view, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    view2131230973 = view;
    // Forwards only afterTextChanged, which LoginActivity uses to enable or disable the login
    // button; the other two callbacks are empty.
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
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.verificatEditText = Utils.findRequiredViewAsType(source, R.id.verificatEditText, "field 'verificatEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'sendCodeBtnOnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", CounDownButton.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeBtnOnClick(p0);
      }
    });
    target.agreementCB = Utils.findRequiredViewAsType(source, R.id.agreementCB, "field 'agreementCB'", CheckBox.class);
    target.privacyCB = Utils.findRequiredViewAsType(source, R.id.privacyCB, "field 'privacyCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgetPwdBtn, "field 'forgetPwdBtn' and method 'forgetPwdBtnClick'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forgetPwdBtn, "field 'forgetPwdBtn'", Button.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwdBtnClick(p0);
      }
    });
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreementLayout, "field 'agreementLayout'", LinearLayout.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacyLayout, "field 'privacyLayout'", LinearLayout.class);
    target.loginVerificationTipTv = Utils.findRequiredViewAsType(source, R.id.loginVerificationTipTv, "field 'loginVerificationTipTv'", TextView.class);
    // userAgreement and privacyTV have handlers but no field on the activity, so their views are
    // kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'userAgreementClick'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTV, "method 'privacyClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields first; the views stored in this object stay reachable for
    // detaching listeners afterwards.
    target.phoneLayout = null;
    target.phoneLayoutLine = null;
    target.verificationLayout = null;
    target.verificationLayoutLine = null;
    target.switchLoginType = null;
    target.loginBtn = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.verificatEditText = null;
    target.sendCodeBtn = null;
    target.agreementCB = null;
    target.privacyCB = null;
    target.forgetPwdBtn = null;
    target.agreementLayout = null;
    target.privacyLayout = null;
    target.loginVerificationTipTv = null;

    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    ((TextView) view2131230973).removeTextChangedListener(view2131230973TextWatcher);
    view2131230973TextWatcher = null;
    view2131230973 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
