/*
 * Connects the Branches fragment to its layout. The container, header, progress bar and error
 * message are assigned to its fields. The show_map and show_list views are also stored as
 * TextViews, and their clicks are routed to showMap and showList. unbind clears the fields and
 * listeners, and throws if called again.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class Branches_ViewBinding implements Unbinder {
	private Branches target;

	/**
	 * The show_map and show_list views, kept so unbind can remove their click listeners.
	 */
	private View view7f0a0237;
	private View view7f0a0236;

	@UiThread
	public Branches_ViewBinding(final Branches target, View source) {
		this.target = target;

		View view;
		target.container = Utils.findRequiredView(source, R.id.fragment_container, "field 'container'");
		target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
		target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
		// One lookup serves both the field and the click method; castView then checks that the
		// view is a TextView.
		view = Utils.findRequiredView(source, R.id.show_map, "field 'showMap' and method 'showMap'");
		target.showMap = Utils.castView(view, R.id.show_map, "field 'showMap'", TextView.class);
		view7f0a0237 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showMap();
			}
		});
		view = Utils.findRequiredView(source, R.id.show_list, "field 'showList' and method 'showList'");
		target.showList = Utils.castView(view, R.id.show_list, "field 'showList'", TextView.class);
		view7f0a0236 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showList();
			}
		});
		// error_message is required like the others, so a layout without it fails here, after the
		// listeners are already set.
		target.message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'message'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		Branches target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.container = null;
		target.header = null;
		target.loading = null;
		target.showMap = null;
		target.showList = null;
		target.message = null;

		// Removing the listeners stops these views from calling into the fragment after unbinding.
		view7f0a0237.setOnClickListener(null);
		view7f0a0237 = null;
		view7f0a0236.setOnClickListener(null);
		view7f0a0236 = null;
	}
}
