/*
 * Fills a BranchesAdapter.ViewHolder's name, phone and address text views and its plain mExtra
 * view from the row layout, and nulls them on unbind. Each lookup is required, so a layout without
 * one of these ids makes construction fail. A second unbind throws, because target is set to null
 * by the first.
 */
package com.eldebex.custom.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BranchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchesAdapter.ViewHolder target;

  public BranchesAdapter$ViewHolder_ViewBinding(BranchesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.branch_phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'address'", TextView.class);
    // mExtra is looked up as a plain View, so no view type is checked for it.
    target.mExtra = Utils.findRequiredView(source, R.id.mExtra, "field 'mExtra'");
  }

  @Override
  public void unbind() {
    BranchesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.mExtra = null;
  }
}
