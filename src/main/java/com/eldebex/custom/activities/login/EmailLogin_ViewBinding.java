/*
 * Connects EmailLogin to its layout: assigns the email and password fields, wires the
 * forgot-password and login buttons to showResetPassword and attemptLogin through debouncing
 * listeners, and builds the inputs list. unbind clears those fields and listeners once and throws
 * on a second call.
 */
package com.eldebex.custom.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.google.android.material.textfield.TextInputEditText;

public class EmailLogin_ViewBinding implements Unbinder {
  private EmailLogin target;

  private View view2131361916;

  private View view2131361917;

  public EmailLogin_ViewBinding(EmailLogin target) {
    // Without an explicit root it searches the window's decor view, so EmailLogin must have set
    // its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public EmailLogin_ViewBinding(final EmailLogin target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view is
    // not of the requested type.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'showResetPassword'");
    // Stored so unbind can detach the forgot-password listener.
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'attemptLogin'");
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    // Holds the same two views as inputEmail and inputPassword, looked up again as EditText;
    // listFilteringNull leaves out any null entries.
    target.inputs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputs'", EditText.class));
  }

  @Override
  public void unbind() {
    EmailLogin target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmail = null;
    target.inputPassword = null;
    target.inputs = null;

    view2131361916.setOnClickListener(null);
    view2131361916 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
  }
}
