/*
 * Connects an OrderActivity to its layout. The constructor looks up each required view by id in
 * the source view, casts it to the field's type and stores it on the activity. It then wires the
 * show_branches view so that a click calls showBranches through a debouncing listener. unbind
 * reverses this by nulling every field and removing the listener, and it may run only once per
 * binding. The superclass binds its own views before this class and unbinds them after it.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.MicrotagView;
import com.eldebex.custom.views.QRImageView;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  /**
   * Holds the show_branches view only so that unbind can remove its click listener, because the
   * activity keeps no field for that view.
   */
  private View view2131362357;

  /**
   * Searches the window's decor view, so ids are found anywhere in the window content. Call it
   * after setContentView, because a required view that is not found makes the lookup throw.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    // The base binding runs first, so its fields are set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'image'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.coupon_logo, "field 'logo'", ImageView.class);
    target.microtag = Utils.findRequiredViewAsType(source, R.id.coupon_microtag, "field 'microtag'", MicrotagView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'title'", TextView.class);
    target.presentation = Utils.findRequiredViewAsType(source, R.id.coupon_presentation, "field 'presentation'", TextView.class);
    target.codeBar = Utils.findRequiredViewAsType(source, R.id.coupon_code_bar, "field 'codeBar'", QRImageView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.coupon_code_text, "field 'codeText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'description'", TextView.class);
    target.legals = Utils.findRequiredViewAsType(source, R.id.coupon_legals, "field 'legals'", TextView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", LinearLayout.class);
    target.uniqueCodeContainer = Utils.findRequiredViewAsType(source, R.id.coupon_unique_text_container, "field 'uniqueCodeContainer'", RelativeLayout.class);
    target.uniqueCode = Utils.findRequiredViewAsType(source, R.id.coupon_unique_text, "field 'uniqueCode'", WebView.class);
    target.tvExpiresAt = Utils.findRequiredViewAsType(source, R.id.tvExpiresAt, "field 'tvExpiresAt'", TextView.class);
    // The description names only the method, because this view is wired for clicks and is not
    // stored on any field.
    view = Utils.findRequiredView(source, R.id.show_branches, "method 'showBranches'");
    view2131362357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBranches();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.logo = null;
    target.microtag = null;
    target.title = null;
    target.presentation = null;
    target.codeBar = null;
    target.codeText = null;
    target.description = null;
    target.legals = null;
    target.buttonContainer = null;
    target.uniqueCodeContainer = null;
    target.uniqueCode = null;
    target.tvExpiresAt = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131362357.setOnClickListener(null);
    view2131362357 = null;

    // Base fields are cleared last, after this class's fields.
    super.unbind();
  }
}
