/*
 * Checks how ErrorHandler routes web service errors. Given a handler, an error with no server
 * message reaches it with the local message set by error(), a server message passes through as it
 * came, and no dialog appears. Without a handler, the message shows in a dialog. An invalid-token
 * error skips the handler, clears the saved login token, starts the login-method screen and
 * finishes the current one.
 */
package com.eldebex.custom.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.login.ChooseLoginMethod;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.WSError;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ErrorHandlerTest extends AppTest {

    private static WSError error(String code, String message) {
        WSError error = new WSError(code, message);
        // The local message is set on every error, so each assertion shows which of the two
        // messages a given code ends with.
        error.setLocalMessage(R.string.no_response_web_service);
        return error;
    }

    @Test
    public void routesErrors() {
        AppCompatActivity screen = start(AppCompatActivity.class);
        WSError[] handled = {null};
        ErrorHandler.handle(screen, error("NO_RESPONSE_WEB_SERVICE", null), e -> handled[0] = e);
        assertEquals(app.getString(R.string.no_response_web_service), handled[0].getMessage());
        ErrorHandler.handle(screen, error("OTRO", "Del servidor"), e -> handled[0] = e);
        assertEquals("Del servidor", handled[0].getMessage());
        // No dialog exists yet, because both errors so far went to the handler.
        assertNull(ShadowDialog.getLatestDialog());

        ErrorHandler.handle(screen, error("OTRO", "Sin manejador"));
        assertEquals("Sin manejador", dialogMessage());

        ManagerData.with(app).login("token");
        // Reset so that a null afterwards proves the handler was not called.
        handled[0] = null;
        ErrorHandler.handle(screen, error(ErrorHandler.INVALID_TOKEN, "Expirada"), e -> handled[0] = e);
        assertNull(handled[0]);
        assertFalse(ManagerData.with(app).isLoginTokenSaved());
        assertEquals(ChooseLoginMethod.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
