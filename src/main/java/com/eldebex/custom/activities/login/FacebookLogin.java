/*
 * Runs a Facebook sign-in as soon as the screen opens and exchanges the resulting Facebook access
 * token for the app's own token. onCreate creates the callback manager and starts the login.
 * Facebook's result comes back through onActivityResult into that manager, which calls the
 * registered callback. A success passes the token to sendToken, whose request answers through
 * facebookLoginHandler. On success the app token is returned to the caller as the activity result
 * and the screen closes; a cancel, a Facebook error or an API error each lead back through
 * onBackPressed.
 */
package com.eldebex.custom.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.WSError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

public class FacebookLogin extends BaseLogin {
  private static final String[] PERMISSIONS = new String[]{"email", "public_profile"};
  public static final int RESULT_FACEBOOK_CANCELED = -2;

  private ProgressDialog loading;
  private CallbackManager callbackManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login_facebook);
    setActionBarTitle(R.string.activity_facebook_login_title);

    // The manager must exist before doFacebookLogin registers its callback and before any result
    // reaches onActivityResult.
    callbackManager = CallbackManager.Factory.create();
    doFacebookLogin();
    sendHit("login", "FACEBOOK", "OPENED");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding the result here is what lets the Facebook SDK deliver the login outcome to the
    // callback registered in doFacebookLogin.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  /** Manejo de Login de Facebook */
  public void doFacebookLogin() {
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(final LoginResult loginResult) {
        sendToken(loginResult.getAccessToken().getToken());
      }

      @Override
      public void onCancel() {
        onBackPressed();
      }

      @Override
      public void onError(FacebookException exception) {
        onBackPressed();
        Logger.e("FACEBOOK CONNECT", exception.getMessage());
      }
    });

    final List<String> permissions = Arrays.asList(PERMISSIONS);
    LoginManager.getInstance().logInWithReadPermissions(this, permissions);
  }

  public void sendToken(final String token) {
    // The dialog is held in loading so that both branches of facebookLoginHandler can dismiss it
    // when the API answers.
    loading = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.logging_in));
    loading.show();
    Logger.i("Enviando fbtoken a la api");
    ManagerData.with(this).facebookLogin(facebookLoginHandler, token);
  }

  ResponseHandler<String> facebookLoginHandler = new ResponseHandler<String>() {

    @Override
    public void onSuccess(final String token) {
      loading.dismiss();
      sendHit("login", "FACEBOOK", "SUCCESS");
      // The app token travels back under Constants.LOGIN_REQUEST_RESULT, and the keyboard is
      // hidden before the screen finishes.
      setResult(Activity.RESULT_OK, new Intent().putExtra(Constants.LOGIN_REQUEST_RESULT, token));

      InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
      finish();
    }

    @Override
    public void onError(final WSError e) {
      loading.dismiss();
      sendHit("login", "FACEBOOK", "ERROR");
      // The custom handler passed here shows the error message and backs out of the screen once
      // the dialog is clicked.
      ErrorHandler.handle(FacebookLogin.this, e, new ErrorHandler.CustomHandler() {
        @Override
        public void handle(WSError error) {
          ActivityHelper.showDialog(FacebookLogin.this, error.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              onBackPressed();
            }
          });
        }
      });
      Logger.e(e.toString());
    }
  };
}
