/*
 * Connects a DataDownLoadActivity to its views with ButterKnife: it fills the activity's listView
 * and routes taps on two views to the activity's click methods, then undoes all of it in unbind.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.edu.yyd.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.yyd.R;

public class DataDownLoadActivity_ViewBinding implements Unbinder {
	private DataDownLoadActivity target;

	private View view7f0800c2;
	private View view7f080132;

	@UiThread
	public DataDownLoadActivity_ViewBinding(DataDownLoadActivity target) {
		// With no root given, the window's decor view is searched for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DataDownLoadActivity_ViewBinding(final DataDownLoadActivity target, View source) {
		this.target = target;

		View view;
		// findRequired calls throw if the id is missing, naming the field or method in the
		// message.
		target.listView = Utils.findRequiredViewAsType(source, R.id.dataListview, "field 'listView'", ListView.class);
		view = Utils.findRequiredView(source, R.id.blankLayout, "method 'blankLayoutClick'");
		view7f0800c2 = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so the target method runs once
		// per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.blankLayoutClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancelBtnClick'");
		view7f080132 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelBtnClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DataDownLoadActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;

		// Clearing the listeners drops the anonymous classes that hold the target, so the activity
		// is not kept alive through its views.
		view7f0800c2.setOnClickListener(null);
		view7f0800c2 = null;
		view7f080132.setOnClickListener(null);
		view7f080132 = null;
	}
}
