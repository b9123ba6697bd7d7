/*
 * Connects an OldLogin screen to its layout. It stores the DNI field, the privacy text and the
 * acceptance switch in the screen's fields, and builds the one-item inputs list from the DNI
 * field. Taps on the login button go to attemptLogin. unbind clears those references and the
 * button's listener, and may be called only once.
 */
package com.eldebex.custom.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class OldLogin_ViewBinding implements Unbinder {
  private OldLogin target;

  private View buttonLoginView;

  public OldLogin_ViewBinding(OldLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldLogin_ViewBinding(final OldLogin target, View source) {
    this.target = target;

    View view;
    target.inputDNI = Utils.findRequiredViewAsType(source, R.id.input_dni, "field 'inputDNI'", AppCompatEditText.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    target.switchAcceptPrivacy = Utils.findRequiredViewAsType(source, R.id.switchAcceptPrivacy, "field 'switchAcceptPrivacy'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'attemptLogin'");
    // The button is kept only so unbind can detach its listener; the debounced listener collapses
    // rapid repeated taps into one attemptLogin call.
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptLogin();
      }
    });
    target.inputs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.input_dni, "field 'inputs'", EditText.class));
  }

  @Override
  public void unbind() {
    OldLogin target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDNI = null;
    target.tvPrivacyPolicy = null;
    target.switchAcceptPrivacy = null;
    target.inputs = null;

    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
