/*
 * Connects RaffleActivity fields to views found by id in the source view and routes clicks on
 * participate_button to checkForm through a debouncing listener. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class RaffleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RaffleActivity target;

  /**
   * Keeps the participate_button view so that unbind can detach its click listener.
   */
  private View view2131362281;

  public RaffleActivity_ViewBinding(RaffleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaffleActivity_ViewBinding(final RaffleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.raffle_image, "field 'image'", ImageView.class);
    target.endingAt = Utils.findRequiredViewAsType(source, R.id.raffle_ending_at, "field 'endingAt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.raffle_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.raffle_description, "field 'description'", TextView.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form_container, "field 'form'", LinearLayout.class);
    // One lookup serves both the button field and the click method, so the description names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.participate_button, "field 'button' and method 'checkForm'");
    // The found view is cast to TextView separately, because the same untyped view is also the one
    // that gets the click listener.
    target.button = Utils.castView(view, R.id.participate_button, "field 'button'", TextView.class);
    view2131362281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkForm();
      }
    });
    // participateNow is declared as a plain View, so no cast is needed.
    target.participateNow = Utils.findRequiredView(source, R.id.participate_now, "field 'participateNow'");
  }

  @Override
  public void unbind() {
    RaffleActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.endingAt = null;
    target.title = null;
    target.description = null;
    target.form = null;
    target.button = null;
    target.participateNow = null;

    view2131362281.setOnClickListener(null);
    view2131362281 = null;

    // Base fields are cleared after this class's fields.
    super.unbind();
  }
}
