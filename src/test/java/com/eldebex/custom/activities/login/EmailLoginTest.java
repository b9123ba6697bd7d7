/*
 * Robolectric tests of email login through LoginTest helpers. A registered user goes from the
 * chooser to the email form and, once the result is passed back, ends on the main screen with that
 * user's mail. The form flags empty fields and a malformed mail on each field, and a wrong
 * password is reported as a server answer with no field error.
 */
package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.eldebex.custom.R;

import org.junit.Test;

public class EmailLoginTest extends LoginTest {

    @Test
    public void registeredUserSignsInFromChooser() {
        ChooseLoginMethod chooser = start(ChooseLoginMethod.class);
        click(chooser, R.id.button_already_registered_login);
        Intent request = nextScreen();
        EmailLogin login = start(EmailLogin.class, request);
        type(login, R.id.input_email, "luis@example.com");
        type(login, R.id.input_password, "clave123");
        click(login, R.id.button_login);
        // deliver passes the email screen's result back to the chooser for the request it started,
        // and that step leads on to the main screen.
        deliver(chooser, request, login);
        assertEquals("luis@example.com", mainScreenAndUser().getMail());
    }

    @Test
    public void refusesEmptyFieldsBadMailAndWrongPassword() {
        EmailLogin login = start(EmailLogin.class);
        click(login, R.id.button_login);
        assertEquals(app.getString(R.string.empty_input), error(login, R.id.input_email));
        assertEquals(app.getString(R.string.empty_input), error(login, R.id.input_password));
        type(login, R.id.input_email, "ana@");
        type(login, R.id.input_password, "secreto");
        click(login, R.id.button_login);
        assertEquals(app.getString(R.string.invalid_mail), error(login, R.id.input_email));
        type(login, R.id.input_email, "ana@example.com");
        type(login, R.id.input_password, "otra");
        click(login, R.id.button_login);
        assertEquals("El mail o la contraseña son incorrectos", answer());
        // The earlier invalid-mail error must be cleared once the mail is valid, and the screen
        // stays open for another try.
        assertNull(error(login, R.id.input_email));
        assertFalse(login.isFinishing());
    }
}
