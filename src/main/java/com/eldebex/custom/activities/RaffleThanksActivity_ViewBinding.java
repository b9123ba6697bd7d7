/*
 * Binds winnersDate and makes clicks on explore_button call showMain with debouncing. unbind
 * clears both, and it can run once.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class RaffleThanksActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RaffleThanksActivity target;

  /**
   * Held only so that unbind can drop the explore_button listener.
   */
  private View view2131362044;

  public RaffleThanksActivity_ViewBinding(RaffleThanksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaffleThanksActivity_ViewBinding(final RaffleThanksActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.winnersDate = Utils.findRequiredViewAsType(source, R.id.winners_date, "field 'winnersDate'", TextView.class);
    // This view gets no field, only the click method.
    view = Utils.findRequiredView(source, R.id.explore_button, "method 'showMain'");
    view2131362044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMain();
      }
    });
  }

  @Override
  public void unbind() {
    RaffleThanksActivity target = this.target;
    // target was cleared by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnersDate = null;

    view2131362044.setOnClickListener(null);
    view2131362044 = null;

    super.unbind();
  }
}
