/*
 * Binds the container field of CouponsByCategory and clears it in unbind. The container id must
 * exist in the layout, and unbind throws if it is called again after target has been nulled.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class CouponsByCategory_ViewBinding extends BaseActivity_ViewBinding {
  private CouponsByCategory target;

  public CouponsByCategory_ViewBinding(CouponsByCategory target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponsByCategory_ViewBinding(CouponsByCategory target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponsByCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
