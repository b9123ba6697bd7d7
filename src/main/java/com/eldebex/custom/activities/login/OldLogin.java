/*
 * Logs a user in with only a DNI number, gated behind acceptance of a privacy policy. onCreate
 * hides the action bar and turns the policy term inside the explanatory text into a tappable link.
 * The login button runs attemptLogin, which checks the switch and the field, shows a blocking
 * dialog and sends the DNI. oldLoginHandler then either stores the returned token and opens the
 * main activity, or shows the error, dismissing the dialog in both cases.
 */
package com.eldebex.custom.activities.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.InputHelper;
import com.eldebex.custom.models.WSError;

import java.util.List;

public class OldLogin extends BaseLogin {

  @BindView(R.id.input_dni)
  AppCompatEditText inputDNI;
  /**
   * A one-element list, so the same emptiness check used for multi-field forms applies to the
   * single DNI field.
   */
  @BindViews(R.id.input_dni)
  List<EditText> inputs;
  @BindView(R.id.tvPrivacyPolicy)
  TextView tvPrivacyPolicy;
  @BindView(R.id.switchAcceptPrivacy)
  SwitchCompat switchAcceptPrivacy;

  /**
   * Created in showLoading before each request; the response handler relies on it being set when
   * it dismisses the dialog.
   */
  private ProgressDialog loading;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login_old);
    ActionBar ab = getSupportActionBar();
    if (ab != null) ab.hide();
    sendHit("login", "DNI_KEYWORD", "OPENED");
    configPrivacy();
  }

  private void configPrivacy() {
    String longText = getString(R.string.privacy_policy_text);
    String term = getString(R.string.privacy_policy);
    SpannableString ss = new SpannableString(longText);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.privacy_policy_link))));
      }
    };
    // The span covers the first occurrence of the term; for example, a term of length 22 starting
    // at index 10 spans 10 to 32. The term must occur in the long text, otherwise indexOf gives -1
    // and setSpan throws on the negative range.
    ss.setSpan(clickableSpan
        , longText.indexOf(term)
        , longText.indexOf(term) + term.length()
        , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    tvPrivacyPolicy.setClickable(true);
    tvPrivacyPolicy.setText(ss, TextView.BufferType.SPANNABLE);
    // Without a link movement method the text view would not pass taps on to the ClickableSpan.
    tvPrivacyPolicy.setMovementMethod(new LinkMovementMethod());
  }

  /** Valida los campos y realiza el login */
  @OnClick(R.id.button_login)
  public void attemptLogin() {
    // The policy check comes first, so no field is validated and no request is sent until the
    // switch is on.
    if (!switchAcceptPrivacy.isChecked()) {
      ActivityHelper.showDialog(this, R.string.accept_privacy_policy);
      return;
    }
    if (InputHelper.checkEmptiness(inputs)) {
      showLoading();
      ManagerData.with(this).oldLogin(oldLoginHandler, inputDNI.getText().toString());
    }
  }

  private ResponseHandler<String> oldLoginHandler = new ResponseHandler<String>() {

    @Override
    public void onSuccess(final String token) {
      loading.dismiss();
      sendHit("login", "DNI_KEYWORD", "SUCCESS");
      InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
      performLogin(token);
    }

    @Override
    public void onError(WSError e) {
      loading.dismiss();
      sendHit("login", "DNI_KEYWORD", "FAIL");
      ErrorHandler.handle(OldLogin.this, e, new ErrorHandler.CustomHandler() {
        @Override
        public void handle(WSError e) {
          ActivityHelper.showDialog(OldLogin.this, e.getMessage());
        }
      });
    }
  };

  private void showLoading() {
    loading = new ProgressDialog(this);
    loading.setMessage(getString(R.string.logging_in));
    // The dialog is not cancelable, so it stays up until one of the handler branches dismisses it.
    loading.setCancelable(false);
    loading.show();
  }

  /**
   * Guarda el token de acceso y envia al usuario a {@link EldebexApp#getMainActivityClass() MainActivity}
   *
   * @param token token de acceso
   */
  private void performLogin(final String token) {
    sendHit("login", "DNI_KEYWORD", "TRYING");
    ManagerData.with(this).login(token);
    ActivityHelper.startActivityNoHistory(this, EldebexApp.instance.getMainActivityClass());
  }
}
