/*
 * Asks the API to send a password reset for an email address. The email field is prefilled from
 * the starting intent. The reset button checks that the field is non-empty and well-formed, and
 * passwordResetHandler shows either a success message or the API error in a dialog. The screen
 * stays open in both cases.
 */
package com.eldebex.custom.activities.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.InputHelper;
import com.eldebex.custom.models.WSError;

import java.util.Collections;

/**
 * Actividad para resetear el password, recibe el mail como parametro.
 * <p>
 * Parametros:
 * Key: "com.eldebex.custom.showcasereset_password_mail" Value: email de cuenta
 */
public class PasswordReset extends BaseLogin {
  @BindView(R.id.input_email)
  EditText inputEmail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login_reset_password);

    setActionBarTitle(R.string.activity_reset_password_title);

    // If the intent carries no such extra, getStringExtra returns null and the field starts empty.
    inputEmail.setText(getIntent().getStringExtra(Constants.PASSWORD_RESET_MAIL));

    sendHit("login", "PASSWORD_RESET", "OPENED");
  }

  /** Valida los campos y reestablece el password */
  @OnClick(R.id.button_reset_password)
  public void attemptPasswordReset() {
    // The && short-circuits, so the mail format is checked only once the field is known to be
    // non-empty.
    if (InputHelper.checkEmptiness(Collections.singletonList(inputEmail))
        && InputHelper.checkMailFormat(inputEmail))
      performPasswordReset();
  }

  /** Ejecuta el reseteo de password mediante API. */
  private void performPasswordReset() {
    sendHit("login", "PASSWORD_RESET", "TRYING");
    ManagerData.with(this).passwordReset(passwordResetHandler, inputEmail.getText().toString());
  }

  private ResponseHandler<Void> passwordResetHandler = new ResponseHandler<Void>() {

    // Unlike the login screens, no progress dialog is shown here, so nothing needs dismissing.
    @Override
    public void onSuccess(final Void result) {
      sendHit("login", "PASSWORD_RESET", "SUCCESS");
      ActivityHelper.showDialog(PasswordReset.this, getSuccessMessage());
    }

    @Override
    public void onError(final WSError e) {
      sendHit("login", "PASSWORD_RESET", "ERROR");
      ErrorHandler.handle(PasswordReset.this, e, new ErrorHandler.CustomHandler() {
        @Override
        public void handle(WSError e) {
          ActivityHelper.showDialog(PasswordReset.this, e.getMessage());
        }
      });
    }
  };

  private String getSuccessMessage() {
    // The message template gets the fixed value "showcase" as its format argument.
    return getString(R.string.reset_password_success, "showcase");
  }
}
