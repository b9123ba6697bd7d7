/*
 * Binds the six views EndedRaffleActivity reads, from its window's decor view by default or from a
 * given source view, and nulls them again in unbind. Every id is required, so a layout without one
 * fails at bind time and names the field. unbind clears target first, so a second call throws, and
 * it hands over to the base binding last.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class EndedRaffleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EndedRaffleActivity target;

  public EndedRaffleActivity_ViewBinding(EndedRaffleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndedRaffleActivity_ViewBinding(EndedRaffleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.raffle_image, "field 'image'", ImageView.class);
    target.endingAt = Utils.findRequiredViewAsType(source, R.id.raffle_ending_at, "field 'endingAt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.raffle_title, "field 'title'", TextView.class);
    target.winnersContainer = Utils.findRequiredViewAsType(source, R.id.winners_containers, "field 'winnersContainer'", LinearLayout.class);
    target.winnersList = Utils.findRequiredViewAsType(source, R.id.winners_list, "field 'winnersList'", LinearLayout.class);
    target.emptyWinners = Utils.findRequiredViewAsType(source, R.id.empty_winners, "field 'emptyWinners'", TextView.class);
  }

  @Override
  public void unbind() {
    EndedRaffleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.endingAt = null;
    target.title = null;
    target.winnersContainer = null;
    target.winnersList = null;
    target.emptyWinners = null;

    super.unbind();
  }
}
