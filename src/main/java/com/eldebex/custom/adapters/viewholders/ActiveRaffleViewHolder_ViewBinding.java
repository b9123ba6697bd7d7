/*
 * Connects an ActiveRaffleViewHolder's seven view fields to the views inside its row and later
 * releases them. The constructor looks each one up by id in source, and unbind nulls the same
 * fields.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class ActiveRaffleViewHolder_ViewBinding implements Unbinder {
  private ActiveRaffleViewHolder target;

  public ActiveRaffleViewHolder_ViewBinding(ActiveRaffleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view has another type. A layout change therefore fails at bind time instead of
    // leaving a null field.
    target.circle = Utils.findRequiredViewAsType(source, R.id.raffle_circle, "field 'circle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.raffle_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.raffle_description, "field 'description'", TextView.class);
    target.endingAt = Utils.findRequiredViewAsType(source, R.id.raffle_ending_at, "field 'endingAt'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.raffle_button, "field 'button'", TextView.class);
    target.button_taking_part = Utils.findRequiredViewAsType(source, R.id.raffle_button_taking_part, "field 'button_taking_part'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.raffle_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActiveRaffleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.circle = null;
    target.title = null;
    target.description = null;
    target.endingAt = null;
    target.button = null;
    target.button_taking_part = null;
    target.image = null;
  }
}
