/*
 * Connects a LiveCourseScheduleAdapter row holder to its row view: the constructor finds three
 * text views and three buttons by id, stores them in the holder's fields, and gives each button a
 * click listener that calls the matching holder method. The button views are also kept here so
 * that unbind can detach those listeners. unbind clears everything and throws if it is called a
 * second time.
 */
package com.edu.yyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class LiveCourseScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCourseScheduleAdapter.ViewHolder target;

  private View testBtnView;

  private View liveBtnView;

  private View studyDataBtnView;

  @UiThread
  public LiveCourseScheduleAdapter$ViewHolder_ViewBinding(final LiveCourseScheduleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the layout lacks the id or the
    // view has another type, so a layout mismatch fails when the row is bound rather than later.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseNameTv, "field 'courseNameTv'", TextView.class);
    target.courseTimeTv = Utils.findRequiredViewAsType(source, R.id.courseTimeTv, "field 'courseTimeTv'", TextView.class);
    target.courseStatusTv = Utils.findRequiredViewAsType(source, R.id.courseStatusTv, "field 'courseStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.testBtn, "field 'testBtn' and method 'testBtnClick'");
    target.testBtn = Utils.castView(view, R.id.testBtn, "field 'testBtn'", Button.class);
    testBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveBtn, "field 'liveBtn' and method 'liveBtn'");
    target.liveBtn = Utils.castView(view, R.id.liveBtn, "field 'liveBtn'", Button.class);
    liveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studyDataBtn, "field 'studyDataBtn' and method 'studyDataBtnClick'");
    target.studyDataBtn = Utils.castView(view, R.id.studyDataBtn, "field 'studyDataBtn'", Button.class);
    studyDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyDataBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseScheduleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTv = null;
    target.courseTimeTv = null;
    target.courseStatusTv = null;
    target.testBtn = null;
    target.liveBtn = null;
    target.studyDataBtn = null;

    // Clearing the listeners drops their references to the holder, so a button that outlives the
    // binding stops calling into it.
    testBtnView.setOnClickListener(null);
    testBtnView = null;
    liveBtnView.setOnClickListener(null);
    liveBtnView = null;
    studyDataBtnView.setOnClickListener(null);
    studyDataBtnView = null;
  }
}
