/*
 * Connects an EmailRegister screen to its layout. The constructor finds each required view by id
 * under a root view and stores it in the screen's fields. It routes taps on the birthdate field,
 * the gender field and the register button to showDatePicker, showGenderPicker and
 * attemptRegister. The three clickable views are also kept here so that unbind can later detach
 * their listeners and drop every reference, after which the binding cannot be reused.
 */
package com.eldebex.custom.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.google.android.material.textfield.TextInputEditText;

public class EmailRegister_ViewBinding implements Unbinder {
  private EmailRegister target;

  /**
   * Kept only so unbind can remove this view's click listener; genderView and registerButtonView
   * are held for the same reason.
   */
  private View birthdateView;

  private View genderView;

  private View registerButtonView;

  public EmailRegister_ViewBinding(EmailRegister target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmailRegister_ViewBinding(final EmailRegister target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", TextInputEditText.class);
    target.inputSurname = Utils.findRequiredViewAsType(source, R.id.input_surname, "field 'inputSurname'", TextInputEditText.class);
    // Looked up once as a plain View because it is both a field and a click target; castView then
    // checks that it is a TextInputEditText.
    view = Utils.findRequiredView(source, R.id.input_birthdate, "field 'inputBirthdate' and method 'showDatePicker'");
    target.inputBirthdate = Utils.castView(view, R.id.input_birthdate, "field 'inputBirthdate'", TextInputEditText.class);
    birthdateView = view;
    // The debounced listener collapses rapid repeated taps into one showDatePicker call rather
    // than opening several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_gender, "field 'inputGender' and method 'showGenderPicker'");
    target.inputGender = Utils.castView(view, R.id.input_gender, "field 'inputGender'", TextInputEditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGenderPicker();
      }
    });
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputEditText.class);
    target.inputEmailCheck = Utils.findRequiredViewAsType(source, R.id.input_email_check, "field 'inputEmailCheck'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputEditText.class);
    target.inputPasswordCheck = Utils.findRequiredViewAsType(source, R.id.input_password_check, "field 'inputPasswordCheck'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_register, "method 'attemptRegister'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptRegister();
      }
    });
    // Collects the same eight views again as EditText, in form order from name through password
    // check, so code that walks inputs sees the same objects as the individual fields.
    target.inputs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_surname, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_birthdate, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_gender, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_email_check, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputs'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_password_check, "field 'inputs'", EditText.class));
  }

  @Override
  public void unbind() {
    EmailRegister target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputSurname = null;
    target.inputBirthdate = null;
    target.inputGender = null;
    target.inputEmail = null;
    target.inputEmailCheck = null;
    target.inputPassword = null;
    target.inputPasswordCheck = null;
    target.inputs = null;

    // Removing the listeners as well as the references means the views no longer hold callbacks
    // into the screen.
    birthdateView.setOnClickListener(null);
    birthdateView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
