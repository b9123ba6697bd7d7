/*
 * Looks up CouponViewHolder's five views in its row by id when constructed, and clears them in
 * unbind. Each lookup throws when the id is absent, and the typed ones also throw when the view
 * has another class. mContTag is taken as a plain View.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.MicrotagView;

public class CouponViewHolder_ViewBinding implements Unbinder {
  private CouponViewHolder target;

  public CouponViewHolder_ViewBinding(CouponViewHolder target, View source) {
    this.target = target;

    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.item_coupon_image_background, "field 'imageCoupon'", ImageView.class);
    target.microtag = Utils.findRequiredViewAsType(source, R.id.item_coupon_microtag, "field 'microtag'", MicrotagView.class);
    target.shortDescription = Utils.findRequiredViewAsType(source, R.id.item_coupon_short_description, "field 'shortDescription'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_coupon_title, "field 'title'", TextView.class);
    target.mContTag = Utils.findRequiredView(source, R.id.mContTag, "field 'mContTag'");
  }

  @Override
  public void unbind() {
    CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws instead of
    // nulling the fields again.
    this.target = null;

    target.imageCoupon = null;
    target.microtag = null;
    target.shortDescription = null;
    target.title = null;
    target.mContTag = null;
  }
}
