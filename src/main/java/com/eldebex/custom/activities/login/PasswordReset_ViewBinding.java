/*
 * Connects a PasswordReset screen to its layout. It stores the email field and routes debounced
 * taps on the reset button to attemptPasswordReset; unbind clears both and throws if it is called
 * a second time.
 */
package com.eldebex.custom.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class PasswordReset_ViewBinding implements Unbinder {
  private PasswordReset target;

  private View resetButtonView;

  public PasswordReset_ViewBinding(PasswordReset target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordReset_ViewBinding(final PasswordReset target, View source) {
    this.target = target;

    View view;
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_reset_password, "method 'attemptPasswordReset'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptPasswordReset();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordReset target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmail = null;

    // Detaching the listener stops the button from calling back into the screen after unbind.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
