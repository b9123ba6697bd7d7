/*
 * Connects BranchesMap to its inflated layout. The constructor finds the required views by id,
 * assigns them to the fragment's fields, and sends clicks on the two buttons to onMyLocationClick
 * and onSearchClosestButtonClick. unbind undoes all of this and may run only once.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BranchesMap_ViewBinding implements Unbinder {
	private BranchesMap target;

	/**
	 * Kept so unbind can detach the two button listeners.
	 */
	private View view7f0a007f;
	private View view7f0a0083;

	@UiThread
	public BranchesMap_ViewBinding(final BranchesMap target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws when the layout lacks the id, and the string names the field
		// or method in that error.
		target.name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'name'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'address'", TextView.class);
		target.phone = Utils.findRequiredViewAsType(source, R.id.branch_phone, "field 'phone'", TextView.class);
		target.contPreview = Utils.findRequiredView(source, R.id.contPreview, "field 'contPreview'");
		view = Utils.findRequiredView(source, R.id.button_my_location, "method 'onMyLocationClick'");
		view7f0a007f = view;
		// The debouncing listener drops a click that arrives right after another.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMyLocationClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_search_closest, "method 'onSearchClosestButtonClick'");
		view7f0a0083 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSearchClosestButtonClick();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		BranchesMap target = this.target;
		// A second call throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.name = null;
		target.address = null;
		target.phone = null;
		target.contPreview = null;

		view7f0a007f.setOnClickListener(null);
		view7f0a007f = null;
		view7f0a0083.setOnClickListener(null);
		view7f0a0083 = null;
	}
}
