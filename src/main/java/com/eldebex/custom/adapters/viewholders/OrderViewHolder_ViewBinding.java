/*
 * Fills OrderViewHolder's view fields from the order row layout by id and clears them all in
 * unbind, which throws if called twice.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.MicrotagView;

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_history_image, "field 'image'", ImageView.class);
    // The layout must use MicrotagView at this id, or the typed lookup throws.
    target.microtag = Utils.findRequiredViewAsType(source, R.id.item_history_microtag, "field 'microtag'", MicrotagView.class);
    target.shortDescription = Utils.findRequiredViewAsType(source, R.id.item_history_short_description, "field 'shortDescription'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_history_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_history_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_history_time, "field 'time'", TextView.class);
    // Plain findRequiredView with no cast, since the field is declared as View; it still throws if
    // the id is missing.
    target.mContTag = Utils.findRequiredView(source, R.id.mContTag, "field 'mContTag'");
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the layout's views.
    target.image = null;
    target.microtag = null;
    target.shortDescription = null;
    target.title = null;
    target.date = null;
    target.time = null;
    target.mContTag = null;
  }
}
