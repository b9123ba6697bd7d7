/*
 * Binds CouponActivity's fields to views found under a source view and wires the obtain-code and
 * show-branches clicks to its handler methods; unbind undoes all of it. The one-argument
 * constructor uses the window's decor view as the source. Every lookup is required, so a layout
 * missing one of these ids fails during construction and names the field in the message. unbind
 * can run only once: it nulls target first, so a second call throws.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.MicrotagView;

public class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponActivity target;

  /**
   * Kept so unbind can detach the obtain-code click listener.
   */
  private View view7f0a01c9;

  /**
   * Kept so unbind can detach the show-branches click listener.
   */
  private View view7f0a0235;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'image'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.coupon_logo, "field 'logo'", ImageView.class);
    target.microtag = Utils.findRequiredViewAsType(source, R.id.coupon_microtag, "field 'microtag'", MicrotagView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'description'", TextView.class);
    target.legals = Utils.findRequiredViewAsType(source, R.id.coupon_legals, "field 'legals'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.coupon_container, "field 'container'");
    // The obtain_code view is both a field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.obtain_code, "field 'obtainCodeButton' and method 'obtainCodeClick'");
    target.obtainCodeButton = Utils.castView(view, R.id.obtain_code, "field 'obtainCodeButton'", TextView.class);
    view7f0a01c9 = view;
    // A debouncing listener, so a rapid double tap calls obtainCodeClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_branches, "field 'showBranchesButton' and method 'showBranches'");
    target.showBranchesButton = Utils.castView(view, R.id.show_branches, "field 'showBranchesButton'", TextView.class);
    view7f0a0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBranches();
      }
    });
    target.avaiableAt = Utils.findRequiredViewAsType(source, R.id.coupon_avaiable_at, "field 'avaiableAt'", TextView.class);
    target.mContTag = Utils.findRequiredView(source, R.id.mContTag, "field 'mContTag'");
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.logo = null;
    target.microtag = null;
    target.title = null;
    target.description = null;
    target.legals = null;
    target.container = null;
    target.obtainCodeButton = null;
    target.showBranchesButton = null;
    target.avaiableAt = null;
    target.mContTag = null;

    // Listeners are cleared before the held views are dropped, so the views no longer call back
    // into the activity.
    view7f0a01c9.setOnClickListener(null);
    view7f0a01c9 = null;
    view7f0a0235.setOnClickListener(null);
    view7f0a0235 = null;

    // The base binding clears its own bindings last.
    super.unbind();
  }
}
