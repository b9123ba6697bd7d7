/*
 * Splash screen that routes the user after a one-second delay. With no saved login token, it opens
 * a login screen chosen by a resource flag. With a saved token, imLoggedIn asks the server for
 * metadata that decides the update policy. On success the user goes to the main activity, to a
 * forced-update dialog that ends the splash, or to a recommended-update dialog. Connectivity-type
 * errors still lead to the main activity, and any other error shows a dialog.
 */
package com.eldebex.custom.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.eldebex.custom.BuildConfig;
import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.login.ChooseLoginMethod;
import com.eldebex.custom.activities.login.OldLogin;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.MetaData;
import com.eldebex.custom.models.WSError;

public class SplashActivity extends AppCompatActivity implements Runnable {

    /**
     * Created along with the activity, so its posts run on that thread's looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTranslucentStatusFlag();
        //Start the app after a short delay
        // The activity is the Runnable here, so run() starts the routing on this thread's looper.
        handler.postDelayed(this, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left within the delay starts nothing.
        handler.removeCallbacks(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open soft keyboard for this window each time the splash resumes.
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private void setTranslucentStatusFlag() {
        Window w = getWindow();
        WindowManager.LayoutParams winParams = w.getAttributes();
        // The translucent flag is cleared so that the transparent colour set below applies. The
        // layout flags let the content extend under the status bar.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(winParams);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    private void startApp() {
        // Only the presence of a saved token is checked here, and the server call decides the
        // rest.
        if (ManagerData.with(this).isLoginTokenSaved()) {
            checkToken();
        } else {
            showLoginActivity();
        }
    }

    private void checkToken() {
        ManagerData.with(this).imLoggedIn(new ResponseHandler<MetaData>() {
            @Override
            public void onSuccess(MetaData data) {
                // A forced update takes precedence over a recommended one. The main activity opens
                // directly only when neither applies.
                if (data.enforceUpdate()) {
                    enforceUpdate();
                } else if (data.recommendUpdate()){
                    recommendUpdate();
                } else {
                    ActivityHelper.startActivityNoHistory(SplashActivity.this, EldebexApp.instance.getMainActivityClass());
                }
            }

            @Override
            public void onError(WSError error) {
                // Errors for no connection, no response or an unavailable service still open the
                // main activity. Any other code goes to ErrorHandler with a handler that shows the
                // error's message.
                if ("NO_INTERNET".equals(error.getCode())
                        || "NO_RESPONSE_WEB_SERVICE".equals(error.getCode())
                        || "SERVICE_UNAVAILABLE".equals(error.getCode())) {
                    ActivityHelper.startActivityNoHistory(SplashActivity.this, EldebexApp.instance.getMainActivityClass());
                } else {
                    ErrorHandler.handle(SplashActivity.this, error, new ErrorHandler.CustomHandler() {
                        @Override
                        public void handle(WSError error) {
                            ActivityHelper.showDialog(SplashActivity.this, error.getMessage());
                        }
                    });
                }

            }
        });
    }

    private void showLoginActivity() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        // The old_login boolean resource chooses OldLogin over ChooseLoginMethod.
        ActivityHelper.startActivityNoHistory(SplashActivity.this, getResources().getBoolean(R.bool.old_login) ? OldLogin.class : ChooseLoginMethod.class);
    }

    private void enforceUpdate() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.enforce_update)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPlayStore();
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, including after opening the store or cancelling with back,
                // finishes the splash without starting the main activity.
                finish();
            }
        })
                .show();
    }

    private void recommendUpdate() {
        // A one-element array gives the anonymous listeners a flag they can set and read, because
        // a captured local must be final.
        final boolean[] playStore = {false};
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.recommend_update)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playStore[0] = true;
                        showPlayStore();
                        dialog.dismiss();
                        // The flag is set before dismissal, so the dismiss listener skips the main
                        // activity and the splash just finishes.
                        finish();
                    }
                })
                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reached through "not now" or a cancel, and either one opens the main activity.
                if (!playStore[0]) {
                    ActivityHelper.startActivityNoHistory(SplashActivity.this, EldebexApp.instance.getMainActivityClass());
                }
            }
        })
                .show();
    }

    private void showPlayStore() {
        String packageName = this.getPackageName();
        if (BuildConfig.DEBUG_MODE) {
            // Strips ".debug" so that the store shows the release listing. For example,
            // com.app.debug becomes com.app, and every occurrence of the text is removed.
            packageName = packageName.replace(".debug", "");
        }
        try {
            // Tries the store app's market: scheme first. If no app handles it, the code falls
            // back to the store's web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void run() {
        startApp();
    }
}
