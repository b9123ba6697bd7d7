/*
 * Lets the user sign in with Facebook or move to email login or registration, then turns whichever
 * token comes back into a logged-in session. A Facebook LoginButton from the layout is triggered
 * by a separate visible button, and its result reaches the registered callback through
 * callbackManager. The Facebook access token is sent to ManagerData.facebookLogin and answered in
 * facebookLoginHandler, while the email screens answer through onActivityResult. Both success
 * paths end in performLogin, which stores the token via ManagerData and opens the app's main
 * activity without history.
 */
package com.eldebex.custom.activities.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.User;
import com.eldebex.custom.models.WSError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

/**
 * Entry screen offering Facebook, email registration and email login. Both email screens are
 * started with Constants.LOGIN_REQUEST_CODE, and their results come back through onActivityResult.
 */
public class ChooseLoginMethod extends BaseLogin {

    /**
     * Read permissions requested from Facebook, handed to the LoginButton as a list in onCreate.
     */
    private static final String[] PERMISSIONS = new String[]{"email", "public_profile"};
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    /**
     * Created only on the Facebook success path; performLogin cancels it only when it is set, so
     * email logins leave it null.
     */
    private ProgressDialog loading;

    @BindView(R.id.button_already_registered_login)
    TextView buttonLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before buttonLogin is touched, because BaseLogin.setContentView performs the
        // ButterKnife binding that fills that field.
        setContentView(R.layout.activity_login_chooser);
        buttonLogin.setText(getText(R.string.already_registered_login));
        // Shared with onActivityResult, which forwards non-login request codes to it; without that
        // forwarding the Facebook callback below would never be called.
        callbackManager = CallbackManager.Factory.create();


        loginButton = findViewById(R.id.button_choose_facebook);
        loginButton.setPermissions(Arrays.asList(PERMISSIONS));


        // Only success acts: the Facebook access token string goes to the API through sendToken,
        // while cancel and error are just logged.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                sendToken(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Log.i("", "");
            }

            @Override
            public void onError(FacebookException e) {
                Log.i("", "");
            }
        });
    }

    @OnClick(R.id.button_facebook)
    public void openFacebook() {
        // The visible button only clicks the Facebook LoginButton, so the permissions and callback
        // set in onCreate apply to it.
        loginButton.performClick();
    }

    @OnClick(R.id.button_choose_email)
    public void showEmailRegister() {
        Intent intent = new Intent(ChooseLoginMethod.this, EmailRegister.class);
        startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
    }

    @OnClick(R.id.button_already_registered_login)
    public void showEmailLogin() {
        Intent intent = new Intent(ChooseLoginMethod.this, EmailLogin.class);
        startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
    }

    /**
     * Reopens registration with a User under USER_DATA; EmailRegister takes its presence as a sign
     * the user came from Facebook.
     */
    private void showEmailRegisterWithUserData(User user) {
        Intent intent = new Intent(ChooseLoginMethod.this, EmailRegister.class)
                .putExtra(Constants.USER_DATA, user);
        startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // LOGIN_REQUEST_CODE comes from EmailLogin or EmailRegister. RESULT_OK carries the login
        // token and -2 carries a User to reopen registration with. Any other result for it goes
        // to super.
        // RESULT_OK and -2 both assume data is not null.
        if (requestCode == Constants.LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                performLogin(data.getStringExtra(Constants.LOGIN_REQUEST_RESULT));
            } else if (resultCode == -2) {
                showEmailRegisterWithUserData(data.getParcelableExtra(Constants.USER_DATA));
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Any other request code is treated as a Facebook login result, so the SDK can finish
            // and call the registered callback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides the keyboard, stores the token through ManagerData, cancels the progress dialog if one
     * exists, and opens the main activity class given by EldebexApp.instance without keeping this
     * screen in history.
     */
    private void performLogin(String token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        ManagerData.with(this).login(token);
        if (loading != null) loading.cancel();
        ActivityHelper.startActivityNoHistory(this, EldebexApp.instance.getMainActivityClass());
    }

    /**
     * Exchanges the Facebook token at the API for the app's own login token, delivered to
     * facebookLoginHandler.
     */
    public void sendToken(String token) {
        Logger.i("Enviando fbtoken a la api");
        ManagerData.with(this).facebookLogin(facebookLoginHandler, token);
    }

    /**
     * On success the app token goes to performLogin and this screen finishes; on error a dialog
     * shows the message and its button goes back.
     */
    ResponseHandler<String> facebookLoginHandler = new ResponseHandler<String>() {
        @Override
        public void onSuccess(String token) {

            loading = ProgressDialog.show(ChooseLoginMethod.this, getString(R.string.app_name), getString(R.string.logging_in));
            loading.show();
            sendHit("login", "FACEBOOK", "SUCCESS");
            performLogin(token);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            ChooseLoginMethod.this.finish();
        }

        @Override
        public void onError(WSError error) {
            sendHit("login", "FACEBOOK", "ERROR");
            ErrorHandler.handle(ChooseLoginMethod.this, error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(ChooseLoginMethod.this, error.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                }
            });
            Logger.e(error.toString());
        }
    };
}
