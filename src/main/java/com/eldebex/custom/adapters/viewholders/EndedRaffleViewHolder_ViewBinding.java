/*
 * Holds the view lookups for EndedRaffleViewHolder: the constructor finds each annotated view by
 * id in the row layout and assigns it to the holder's field, and unbind clears those fields again.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class EndedRaffleViewHolder_ViewBinding implements Unbinder {
  private EndedRaffleViewHolder target;

  public EndedRaffleViewHolder_ViewBinding(EndedRaffleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so layout mismatches show up when the holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.raffle_title, "field 'title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.raffle_button, "field 'button'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.raffle_image, "field 'image'", ImageView.class);
    target.endedAt = Utils.findRequiredViewAsType(source, R.id.raffle_ending_at, "field 'endedAt'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.raffle_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    EndedRaffleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.button = null;
    target.image = null;
    target.endedAt = null;
    target.description = null;
  }
}
