/*
 * Drives the e-mail registration screen under Robolectric. One test opens it from the login
 * chooser, fills every field, hands the result back to the chooser and checks that the signed-in
 * user has the mail, gender and birth date entered. The other test presses register again and
 * again to show that the checks fire one at a time in a fixed order, and that a server refusal
 * appears in a dialog. Both tests call pickDateAndGender before fill, because the date and gender
 * fields are set only through their pickers, never typed.
 */
package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldebex.custom.R;
import com.eldebex.custom.models.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EmailRegisterTest extends LoginTest {

    /**
     * These are the typed fields, in the same order as the values in fill. assertOnlyError also
     * walks this list, so a field added here also needs a value in fill, or fill runs past the end
     * of its array.
     */
    private static final int[] FIELDS = {R.id.input_name, R.id.input_surname, R.id.input_email,
            R.id.input_email_check, R.id.input_password, R.id.input_password_check};

    private static void fill(EmailRegister register, String mail, String mailCheck, String password, String passwordCheck) {
        // Name and surname are fixed and only the four checked fields vary. Every call overwrites
        // all six fields, so text from an earlier attempt never carries over.
        String[] values = {"Eva", "Sosa", mail, mailCheck, password, passwordCheck};
        for (int i = 0; i < FIELDS.length; i++) {
            type(register, FIELDS[i], values[i]);
        }
    }

    /**
     * Picks 7 March 1995 and the second gender through the screen's pickers.
     */
    private static void pickDateAndGender(EmailRegister register) {
        click(register, R.id.input_birthdate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2 is March; the registered user later reads back
        // 1995-03-07.
        date.updateDate(1995, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(register, R.id.input_gender);
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second option, which the first test reads on screen as "Femenino" and on
        // the stored user as "F".
        shadowOf(gender).clickOnItem(1);
        gender.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private void assertOnlyError(EmailRegister register, int field, int message) {
        for (int id : FIELDS) {
            // Expects the message only on the named field and null on every other field, so an
            // error left over from an earlier attempt fails the check.
            assertEquals(id == field ? app.getString(message) : null, error(register, id));
        }
    }

    @Test
    public void registersFromChooserAndSignsIn() {
        ChooseLoginMethod chooser = start(ChooseLoginMethod.class);
        click(chooser, R.id.button_choose_email);
        // Keeps the request the chooser started, so deliver can match the register screen's result
        // to it.
        Intent request = nextScreen();
        EmailRegister register = start(EmailRegister.class, request);
        pickDateAndGender(register);
        // another gender tapped in a picker closed without OK changes nothing
        click(register, R.id.input_gender);
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(gender).clickOnItem(0);
        gender.cancel();
        // Still shows the gender chosen with OK, because cancelling drops the item tapped in the
        // picker.
        assertEquals("Femenino", ((android.widget.TextView) register.findViewById(R.id.input_gender)).getText().toString());
        fill(register, "eva@example.com", "eva@example.com", "abc", "abc");
        click(register, R.id.button_register);
        // deliver waits for the register screen to finish, then passes its result code and intent
        // to the chooser; that is what opens the main screen checked next.
        deliver(chooser, request, register);
        User me = mainScreenAndUser();
        assertEquals("eva@example.com", me.getMail());
        assertEquals("F", me.getGender());
        assertEquals("1995-03-07", me.getBirthdate());
    }

    @Test
    public void checksInOrderThenShowsServerMessage() {
        EmailRegister register = start(EmailRegister.class);
        click(register, R.id.button_register);
        // An empty form flags both the first and the last field, so the emptiness check covers
        // every field at once rather than stopping at the first.
        assertEquals(app.getString(R.string.empty_input), error(register, R.id.input_birthdate));
        assertEquals(app.getString(R.string.empty_input), error(register, R.id.input_password_check));
        pickDateAndGender(register);
        // Each later attempt fixes only the earliest failing check, so the single error at each
        // step proves the order: mail format, mail match, password length, password match.
        fill(register, "eva@", "otro", "ab", "cd");
        click(register, R.id.button_register);
        assertOnlyError(register, R.id.input_email, R.string.invalid_mail);
        fill(register, "eva@example.com", "otro", "ab", "cd");
        click(register, R.id.button_register);
        assertOnlyError(register, R.id.input_email_check, R.string.emails_dont_match);
        fill(register, "eva@example.com", "eva@example.com", "ab", "cd");
        click(register, R.id.button_register);
        assertOnlyError(register, R.id.input_password, R.string.password_length_invalid);
        // A 16-character password passes the length check, so the allowed range reaches at least
        // 16, and only the mismatch with "cd" is left.
        fill(register, "eva@example.com", "eva@example.com", "1234567890123456", "cd");
        click(register, R.id.button_register);
        assertOnlyError(register, R.id.input_password_check, R.string.passwords_dont_match);
        fill(register, "ana@example.com", "ana@example.com", "abc", "abc");
        click(register, R.id.button_register);
        // Valid input reaches the server, and its refusal of an already registered mail arrives in
        // the answer dialog, not as an error on the mail field.
        assertEquals("Ese mail ya está registrado", answer());
        assertNull(error(register, R.id.input_email));
    }
}
