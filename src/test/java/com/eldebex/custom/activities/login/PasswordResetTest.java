/*
 * Follows the forgotten-password path from the e-mail login: the typed mail is carried into the
 * reset screen, a known mail gets the success text, and an unknown mail gets the server's refusal.
 */
package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;

import com.eldebex.custom.R;

import org.junit.Test;

public class PasswordResetTest extends LoginTest {

    @Test
    public void resetsFromLoginWithTypedMail() {
        EmailLogin login = start(EmailLogin.class);
        type(login, R.id.input_email, "ana@example.com");
        click(login, R.id.button_forgot_password);
        // Starting the reset screen with the intent the login fired is what carries the typed mail
        // over.
        PasswordReset reset = start(PasswordReset.class, nextScreen());
        assertEquals("ana@example.com", ((android.widget.TextView) reset.findViewById(R.id.input_email)).getText().toString());
        click(reset, R.id.button_reset_password);
        assertEquals(app.getString(R.string.reset_password_success, "showcase"), answer());
        type(reset, R.id.input_email, "nadie@example.com");
        click(reset, R.id.button_reset_password);
        assertEquals("No hay ninguna cuenta con ese mail", answer());
    }
}
