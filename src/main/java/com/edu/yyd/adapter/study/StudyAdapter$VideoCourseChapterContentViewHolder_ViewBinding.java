/*
 * Looks up the five TextViews of StudyAdapter.VideoCourseChapterContentViewHolder under source and
 * assigns them to the holder's fields, and unbind sets the same five fields back to null. Both
 * sides list the fields in one order, so a field added to the holder needs a line in each.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyAdapter$VideoCourseChapterContentViewHolder_ViewBinding implements Unbinder {
  private StudyAdapter.VideoCourseChapterContentViewHolder target;

  @UiThread
  public StudyAdapter$VideoCourseChapterContentViewHolder_ViewBinding(StudyAdapter.VideoCourseChapterContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches the subtree of source by id and casts the result; a missing
    // id or a wrong view class throws, with the quoted field name in the message.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvViewState = Utils.findRequiredViewAsType(source, R.id.tv_view_state, "field 'tvViewState'", TextView.class);
    target.tvFlag1 = Utils.findRequiredViewAsType(source, R.id.tv_flag1, "field 'tvFlag1'", TextView.class);
    target.tvFlag2 = Utils.findRequiredViewAsType(source, R.id.tv_flag2, "field 'tvFlag2'", TextView.class);
    target.tvVisitCourse = Utils.findRequiredViewAsType(source, R.id.tv_visit_course, "field 'tvVisitCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAdapter.VideoCourseChapterContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check above.
    this.target = null;

    target.tvCourseName = null;
    target.tvViewState = null;
    target.tvFlag1 = null;
    target.tvFlag2 = null;
    target.tvVisitCourse = null;
  }
}
