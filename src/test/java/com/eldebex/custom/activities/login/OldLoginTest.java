/*
 * Covers the member login by national ID. One test shows that a valid ID, with the privacy switch
 * on, opens the main screen. The other shows that the privacy check runs before the ID check, that
 * an unknown ID gets the server's message in a dialog, and that the privacy link opens a browser.
 */
package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.eldebex.custom.R;

import org.junit.Test;

public class OldLoginTest extends LoginTest {

    @Test
    public void memberSignsInWithDni() {
        OldLogin login = start(OldLogin.class);
        ((SwitchCompat) login.findViewById(R.id.switchAcceptPrivacy)).setChecked(true);
        type(login, R.id.input_dni, "30123456");
        click(login, R.id.button_login);
        assertEquals("marta@example.com", mainScreenAndUser().getMail());
    }

    @Test
    public void privacyFirstThenDniAndPrivacyLink() {
        OldLogin login = start(OldLogin.class);
        // With the switch off, the refusal comes as a dialog and the ID field is not yet marked,
        // which shows privacy is checked first.
        click(login, R.id.button_login);
        assertEquals(app.getString(R.string.accept_privacy_policy), answer());
        assertNull(error(login, R.id.input_dni));
        ((SwitchCompat) login.findViewById(R.id.switchAcceptPrivacy)).setChecked(true);
        click(login, R.id.button_login);
        assertEquals(app.getString(R.string.empty_input), error(login, R.id.input_dni));
        // This ID is well formed but unknown to the server, so the refusal comes from the answer
        // dialog.
        type(login, R.id.input_dni, "11111111");
        click(login, R.id.button_login);
        assertEquals("No encontramos un socio con ese DNI", answer());
        TextView privacy = login.findViewById(R.id.tvPrivacyPolicy);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.getString(R.string.privacy_policy_link), browser.getDataString());
    }
}
