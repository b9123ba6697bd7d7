package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.User;

import org.robolectric.shadows.ShadowDialog;

/**
 * Steps shared by the login screens' tests.
 */
public abstract class LoginTest extends AppTest {

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    /**
     * The message of the dialog that follows the progress dialog; closes it.
     */
    static String answer() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /**
     * Hands the closed screen's result to the chooser that started it, as the system does.
     */
    static void deliver(ChooseLoginMethod chooser, Intent request, Activity screen) {
        waitFor(screen::isFinishing);
        shadowOf(chooser).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * The main screen opened; returns the user the server answers for with the stored token.
     */
    User mainScreenAndUser() {
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        return me();
    }

    User me() {
        User[] me = {null};
        ManagerData.with(app).userData(handler(u -> me[0] = u));
        waitFor(() -> me[0] != null);
        return me[0];
    }
}
