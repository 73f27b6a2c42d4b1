/*
 * Connects SearchFragment to its inflated layout. The constructor looks up each view by id and
 * stores freeImg, freeTipView and searchTxt in the fragment's fields. It routes clicks on
 * free_img, photograph and search_img to the fragment's handler methods through debouncing
 * listeners. The view references are kept so that unbind can detach the listeners and null out the
 * fragment fields, and unbind may run only once.
 */
package com.edu.yyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private SearchFragment target;

  private View freeImgView;

  private View photographView;

  private View searchImgView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws with this description when the id is not in the layout, rather
    // than returning null.
    view = Utils.findRequiredView(source, R.id.free_img, "field 'freeImg' and method 'freeImgOnClick'");
    target.freeImg = Utils.castView(view, R.id.free_img, "field 'freeImg'", ImageView.class);
    // Kept only so that unbind can remove the listener.
    freeImgView = view;
    // The debouncing listener lets one click through and drops repeat clicks that arrive before it
    // re-enables itself, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeImgOnClick(p0);
      }
    });
    target.freeTipView = Utils.findRequiredViewAsType(source, R.id.free_tip_view, "field 'freeTipView'", TextView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.photograph, "method 'photographOnClick'");
    photographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photographOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "method 'searchMsgOnClick'");
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchMsgOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeImg = null;
    target.freeTipView = null;
    target.searchTxt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    freeImgView.setOnClickListener(null);
    freeImgView = null;
    photographView.setOnClickListener(null);
    photographView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
