/*
 * Connects MeFragment to its layout. The constructor looks up the avatar, nickname and two time
 * text views by id and stores them in the fragment's fields. It then finds six buttons and routes
 * each one's clicks to the matching handler through a debouncing listener. Each button is kept in
 * its own field so that unbind can later detach its listener. unbind clears target first and then
 * every field and listener, so a second call throws instead of touching the views again.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are gone.
   */
  private MeFragment target;

  /**
   * Button views held only so unbind can remove their listeners, one field for each clickable
   * button.
   */
  private View view2131231146;

  private View view2131231034;

  private View view2131231153;

  private View view2131230943;

  private View view2131231134;

  private View view2131231032;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local variable is reused for each button: the button is looked up, stored in its field,
    // then given a listener.
    View view;
    // Throws if an id is absent or its view has another type; the string names the field in that
    // error.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", RoundedImageView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
    target.studyTimeTv = Utils.findRequiredViewAsType(source, R.id.studyTimeTv, "field 'studyTimeTv'", TextView.class);
    // findRequiredView only checks that the view is present, since a click target just needs to be
    // a View.
    view = Utils.findRequiredView(source, R.id.watchRecordBtn, "method 'watchRecordBtnOnClick'");
    view2131231146 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.watchRecordBtnOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'shareBtnOnClcik'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareBtnOnClcik(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.workRecordBtn, "method 'workRecordBtnOnClick'");
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.workRecordBtnOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDownloadBtn, "method 'myDownloadBtnOnClick'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myDownloadBtnOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoBtn, "method 'userInfoBtnOnClick'");
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.userInfoBtnOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'settingBtnOnClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingBtnOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Reached only on a repeated unbind, because the next line sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references into the old layout.
    target.avatarImageView = null;
    target.nicknameTextView = null;
    target.durationText = null;
    target.studyTimeTv = null;

    // Each listener is removed before its field is cleared, so the button no longer calls into the
    // fragment.
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
