/*
 * Connects ChooseLoginMethod to its layout: it finds three clickable views under a root view,
 * assigns buttonLogin, and routes each click through a debouncing listener to showEmailLogin,
 * openFacebook or showEmailRegister. unbind reverses this once, clearing the field and the
 * listeners, and throws if called again.
 */
package com.eldebex.custom.activities.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class ChooseLoginMethod_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as released.
   */
  private ChooseLoginMethod target;

  private View view2131361915;

  private View view2131361911;

  private View view2131361910;

  public ChooseLoginMethod_ViewBinding(ChooseLoginMethod target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLoginMethod_ViewBinding(final ChooseLoginMethod target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.button_already_registered_login, "field 'buttonLogin' and method 'showEmailLogin'");
    target.buttonLogin = Utils.castView(view, R.id.button_already_registered_login, "field 'buttonLogin'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    view2131361910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_facebook, "method 'openFacebook'");
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_choose_email, "method 'showEmailRegister'");
    view2131361911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailRegister();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLoginMethod target = this.target;
    // Because target is cleared first, a second unbind fails here before touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLogin = null;

    view2131361910.setOnClickListener(null);
    view2131361910 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
    view2131361911.setOnClickListener(null);
    view2131361911 = null;
  }
}
