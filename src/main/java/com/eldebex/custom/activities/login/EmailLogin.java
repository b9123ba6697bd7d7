/*
 * Validates the email and password fields, sends them through ManagerData.emailLogin and hands the
 * outcome back to the caller. A non-cancelable progress dialog covers the request, and
 * loginHandler dismisses it, then either sets the result and finishes or shows the server error
 * through ErrorHandler. A forgot-password link opens PasswordReset with whatever email is typed.
 * Each step is tracked with sendHit under the EMAIL_LOGIN action.
 */
package com.eldebex.custom.activities.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.InputHelper;
import com.eldebex.custom.models.WSError;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

/**
 * Email and password login, started for result. On success it returns RESULT_OK with the token
 * under "com.eldebex.custom.login_token".
 */
public class EmailLogin extends BaseLogin {

    /**
     * Both fields as one list for the emptiness check; the same views are also bound one by one
     * below.
     */
    @BindViews({R.id.input_email, R.id.input_password})
    List<EditText> inputs;
    @BindView(R.id.input_email)
    TextInputEditText inputEmail;
    @BindView(R.id.input_password)
    TextInputEditText inputPassword;

    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        setActionBarTitle(R.string.activity_login_title);
        // Gives the password field the email field's typeface so both inputs look alike.
        inputPassword.setTypeface(inputEmail.getTypeface());

        sendHit("login", "EMAIL_LOGIN", "OPENED");
    }

    @OnClick(R.id.button_forgot_password)
    public void showResetPassword(){
        Intent intent = new Intent(EmailLogin.this, PasswordReset.class);
        // Passes the current email text, empty if nothing is typed, so the reset screen can start
        // from it.
        intent.putExtra(Constants.PASSWORD_RESET_MAIL,inputEmail.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.button_login)
    public void attemptLogin() {
        // Short-circuits: the mail format is checked only when no field is empty, and the request
        // is sent only when both checks pass.
        if (InputHelper.checkEmptiness(inputs) && InputHelper.checkMailFormat(inputEmail)) {
            performLogin();
        }
    }

    private void performLogin() {
        showLoading();
        sendHit("login", "EMAIL_LOGIN", "TRYING");
        ManagerData.with(this).emailLogin(loginHandler, inputEmail.getText().toString(), inputPassword.getText().toString());
    }

    private void showLoading() {
        loading = new ProgressDialog(this);
        loading.setMessage(getString(R.string.logging_in));
        // Not cancelable, so no second login can start while one is pending. Both handler paths
        // dismiss it.
        loading.setCancelable(false);
        loading.show();
    }

    private ResponseHandler<String> loginHandler = new ResponseHandler<String>() {
        @Override
        public void onSuccess(String token) {
            loading.dismiss();

            sendHit("login", "EMAIL_LOGIN", "SUCCESS");

            // The token travels back to ChooseLoginMethod, which does the actual login when it
            // sees RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra(Constants.LOGIN_REQUEST_RESULT, token));
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            EmailLogin.this.finish();
        }

        @Override
        public void onError(WSError error) {
            loading.dismiss();
            sendHit("login", "EMAIL_LOGIN", "ERROR");

            // Passes ErrorHandler a handler that shows the message in a plain dialog; unlike
            // success, the screen stays open so the user can try again.
            ErrorHandler.handle(EmailLogin.this, error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(EmailLogin.this, error.getMessage());
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog whose request has not answered yet, to avoid leaking its window.
        if (loading != null) loading.dismiss();
    }
}
