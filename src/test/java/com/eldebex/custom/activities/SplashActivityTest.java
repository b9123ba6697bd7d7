/*
 * Robolectric tests of the splash screen's routing. With no saved login it opens the login screen
 * picked by the old_login flag, after a delay. With a login it checks the server's versions and
 * either opens the main screen or shows an update dialog whose buttons open the store listing or
 * continue. An unknown token is logged out, and a login kept in the old preferences file is moved
 * when the app starts.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.login.ChooseLoginMethod;
import com.eldebex.custom.activities.login.OldLogin;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.local.Storage;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    /**
     * An app start on a device that still keeps the login in the old preferences file.
     */
    public static class OldPreferencesApp extends EldebexApp {
        @Override
        public void onCreate() {
            // commit writes synchronously before super.onCreate, so the app's own start already
            // finds the old file.
            getSharedPreferences("com.eldebex.custom.data.ManagerData", MODE_PRIVATE).edit()
                    .putString("access_token", "viejo").putBoolean("is_registered", true).commit();
            super.onCreate();
        }
    }

    private Class<?> loginScreen() {
        // The expected login screen follows the old_login boolean resource.
        return app.getResources().getBoolean(R.bool.old_login) ? OldLogin.class : ChooseLoginMethod.class;
    }

    private void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), nextScreen().getComponent().getClassName());
    }

    /**
     * Starts the splash and answers its update dialog with the given button.
     */
    private SplashActivity updateDialog(int message, int button) {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(app.getString(message), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
        return splash;
    }

    /**
     * The store intent must be a VIEW of the market details URI for this package.
     */
    private void assertStoreOpened() {
        Intent store = nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void withoutSavedLoginOpensLoginChooserAfterOneSecond() {
        start(SplashActivity.class);
        // Nothing may start within 900 ms of scheduler time; the login screen is expected only
        // after that.
        idle(900);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertOpened(loginScreen());
    }

    @Test
    public void savedLoginOpensMainScreenWhenUpToDate() {
        signIn();
        // With both versions at 92 no dialog appears and the main screen opens directly.
        server.setVersions(92, 92);
        start(SplashActivity.class);
        assertOpened(MainActivity.class);
    }

    @Test
    public void enforcedUpdateOpensStoreAndCloses() {
        signIn();
        server.setVersions(93, 93);
        SplashActivity splash = updateDialog(R.string.enforce_update, DialogInterface.BUTTON_POSITIVE);
        assertStoreOpened();
        assertTrue(splash.isFinishing());
        // An enforced update starts only the store and finishes the splash, so nothing else is
        // queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recommendedUpdateOpensStoreOrMainScreen() {
        signIn();
        // Raising only the second value turns the dialog into a recommendation: positive opens the
        // store without the main screen, and negative continues to it.
        server.setVersions(92, 93);
        updateDialog(R.string.recommend_update, DialogInterface.BUTTON_POSITIVE);
        assertStoreOpened();
        assertNull(shadowOf(app).getNextStartedActivity());
        updateDialog(R.string.recommend_update, DialogInterface.BUTTON_NEGATIVE);
        assertOpened(MainActivity.class);
    }

    @Test
    public void noAnswerOrNoNetworkStillOpensMainScreen() {
        signIn();
        // A stopped server and an offline device are both treated as no answer, and the splash
        // still carries on to the main screen.
        server.stop();
        start(SplashActivity.class);
        assertOpened(MainActivity.class);
        goOffline();
        start(SplashActivity.class);
        assertOpened(MainActivity.class);
    }

    @Test
    public void lostLoginLogsOutAndOpensLoginChooser() {
        // The test server does not know this token, so the splash clears it and routes to login.
        ManagerData.with(app).login("desconocido");
        start(SplashActivity.class);
        assertOpened(loginScreen());
        assertFalse(ManagerData.with(app).isLoginTokenSaved());
    }

    @Test
    @Config(application = OldPreferencesApp.class)
    public void appStartMovesOldPreferencesOnce() {
        // The old preferences were moved at app start, so Storage returns "viejo"; after logout, a
        // second migration call must not bring the token back.
        assertEquals("viejo", new Storage(app).getAccessToken());
        ManagerData.with(app).logout();
        new Storage(app).checkForOldPreferencesFile();
        assertFalse(ManagerData.with(app).isLoginTokenSaved());
    }
}
