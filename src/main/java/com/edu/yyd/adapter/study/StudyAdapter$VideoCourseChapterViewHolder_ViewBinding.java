/*
 * Binds StudyAdapter.VideoCourseChapterViewHolder: ivIcon must be an ImageView with id iv_icon and
 * tvChapter a TextView with id tv_chapter under source, and unbind releases both so the holder
 * keeps no views.
 */
package com.edu.yyd.adapter.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class StudyAdapter$VideoCourseChapterViewHolder_ViewBinding implements Unbinder {
  private StudyAdapter.VideoCourseChapterViewHolder target;

  @UiThread
  public StudyAdapter$VideoCourseChapterViewHolder_ViewBinding(StudyAdapter.VideoCourseChapterViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAdapter.VideoCourseChapterViewHolder target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvChapter = null;
  }
}
