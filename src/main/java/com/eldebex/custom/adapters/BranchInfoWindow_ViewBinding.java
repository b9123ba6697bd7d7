/*
 * Binding helper in ButterKnife's generated form that fills BranchInfoWindow's three text fields
 * from a view and clears them on unbind. The constructor fails through Utils if any id is missing
 * or has the wrong view type.
 */
package com.eldebex.custom.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BranchInfoWindow_ViewBinding implements Unbinder {
  private BranchInfoWindow target;

  public BranchInfoWindow_ViewBinding(BranchInfoWindow target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.branch_phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    BranchInfoWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.name = null;
    target.address = null;
    target.phone = null;
  }
}
