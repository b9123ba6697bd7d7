/*
 * Application subclass that sets up process-wide services at startup: logging, a Picasso
 * singleton, Firebase Analytics, a storage check and OneSignal push. It publishes itself through
 * the static instance field. Activities report analytics through sendHit, which needs onCreate to
 * have set the Firebase instance first.
 */
package com.eldebex.custom;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.data.local.Storage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

public class EldebexApp extends MultiDexApplication {


    public static EldebexApp instance;


    private static final String ONESIGNAL_APP_ID = "ONESIGNAL_APP_ID_PLACEHOLDER";

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();


        this.initializeFirebase();

        // Assigned inside onCreate, so reading instance before the Application has been created
        // yields null.
        instance = this;

        this.initLogger();

        this.initPicassoInstance();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        new Storage(this).checkForOldPreferencesFile();
        this.initOneSignal();
    }


    private void initializeFirebase() {
    }


    private void initOneSignal() {

        // Only OneSignal messages at error level reach the log.
        OneSignal.getDebug().setLogLevel(LogLevel.ERROR);

        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
    }

    private void initLogger() {
        // Each log line shows three stack-trace methods. Output is full only when DEBUG_MODE is
        // true; Boolean.TRUE.equals also treats a null flag as off.
        Logger
                .init()
                .methodCount(3)
                .logLevel(Boolean.TRUE.equals(BuildConfig.DEBUG_MODE)
                        ? com.orhanobut.logger.LogLevel.FULL
                        : com.orhanobut.logger.LogLevel.NONE);
    }

    private void initPicassoInstance() {
        // RGB_565 drops alpha and uses half the memory of ARGB_8888. The OkHttp disk cache is 20 *
        // 1024 * 1024 = 20,971,520 bytes. setSingletonInstance throws if a default instance
        // already exists, so this must run first.
        Picasso.setSingletonInstance(
                new Picasso.Builder(this)
                        .indicatorsEnabled(BuildConfig.DEBUG_MODE)
                        .defaultBitmapConfig(Bitmap.Config.RGB_565)
                        .downloader(new OkHttp3Downloader(this, 20 * 1024 * 1024))
                        .build()
        );
    }

    /**
     * The action string doubles as the Firebase event name, and category, action and label are
     * also sent as parameters.
     */
    public void sendHit(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);
        mFirebaseAnalytics.logEvent(action, bundle);
    }

    public Class getMainActivityClass() {
        return MainActivity.class;
    }

}
