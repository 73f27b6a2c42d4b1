/*
 * Connects UserInfoActivity's layout to its code. The constructor looks up the avatar image and
 * five profile rows and assigns them to the activity's fields. It routes each row's clicks, and
 * clicks on the separate select-avatar button, to the matching handler. unbind nulls the activity
 * fields and removes every listener, and throws if called after the bindings were already cleared.
 */
package com.edu.yyd.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.edu.yyd.view.CommonItemView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Each row view is kept alongside the activity's typed field so unbind can remove its listener.
   * selectAvatarBtnView has no matching activity field.
   */
  private View nicknameItemView;
  private View studentNameItemView;
  private View sexItemView;
  private View emailItemView;
  private View qqItemView;
  private View selectAvatarBtnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Looks views up from the decor view, so it needs the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", RoundedImageView.class);
    // One lookup serves as both a field and a click target. findRequiredView checks that the id
    // exists, and castView then checks that the view is a CommonItemView before it is assigned.
    view = Utils.findRequiredView(source, R.id.nicknameView, "field 'nicknameView' and method 'nicknameViewOnClick'");
    target.nicknameView = Utils.castView(view, R.id.nicknameView, "field 'nicknameView'", CommonItemView.class);
    nicknameItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameViewOnClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.studentNameView, "field 'studentNameView' and method 'studentNameViewOnClick'");
      target.studentNameView = Utils.castView(view, R.id.studentNameView, "field 'studentNameView'", CommonItemView.class);
      studentNameItemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.studentNameViewOnClick(p0);
        }
      });

    view = Utils.findRequiredView(source, R.id.sexView, "field 'sexView' and method 'sexViewOnClick'");
    target.sexView = Utils.castView(view, R.id.sexView, "field 'sexView'", CommonItemView.class);
    sexItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailView, "field 'emailView' and method 'emailViewOnClick'");
    target.emailView = Utils.castView(view, R.id.emailView, "field 'emailView'", CommonItemView.class);
    emailItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqView, "field 'qqView' and method 'qqViewOnClick'");
    target.qqView = Utils.castView(view, R.id.qqView, "field 'qqView'", CommonItemView.class);
    qqItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqViewOnClick(p0);
      }
    });
      // Only a click handler is bound here; the activity has no field for this button.
      view = Utils.findRequiredView(source, R.id.selectAvatarBtn, "method 'selectAvatarBtnClick'");
      selectAvatarBtnView = view;
      // The debounce keeps a rapid double tap from starting two picture selections.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.selectAvatarBtnClick(p0);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six activity fields are nulled, so any later handler that touches them would get null.
    target.avatarImageView = null;
    target.nicknameView = null;
    target.studentNameView = null;
    target.sexView = null;
    target.emailView = null;
    target.qqView = null;

    // Each stored view has its listener removed before its reference is dropped, so no view keeps
    // a listener that calls into the activity.
    nicknameItemView.setOnClickListener(null);
    nicknameItemView = null;
    studentNameItemView.setOnClickListener(null);
    studentNameItemView = null;
    sexItemView.setOnClickListener(null);
    sexItemView = null;
    emailItemView.setOnClickListener(null);
    emailItemView = null;
    qqItemView.setOnClickListener(null);
    qqItemView = null;
    selectAvatarBtnView.setOnClickListener(null);
    selectAvatarBtnView = null;

  }
}
