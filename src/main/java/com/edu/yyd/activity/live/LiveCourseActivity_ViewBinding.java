/*
 * Binds LiveCourseActivity's liveCourseListView to the liveCourseList view, throwing if the id is
 * absent, and clears that field in unbind. Only this one field is bound, and calling unbind twice
 * throws IllegalStateException.
 */
package com.edu.yyd.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class LiveCourseActivity_ViewBinding implements Unbinder {
	private LiveCourseActivity target;

	@UiThread
	public LiveCourseActivity_ViewBinding(LiveCourseActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveCourseActivity_ViewBinding(LiveCourseActivity target, View source) {
		this.target = target;

		// Found from the root passed in, or from the window's decor view when the one-argument
		// constructor is used.
		target.liveCourseListView = Utils.findRequiredViewAsType(source, R.id.liveCourseList, "field 'liveCourseListView'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveCourseActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.liveCourseListView = null;

	}
}
