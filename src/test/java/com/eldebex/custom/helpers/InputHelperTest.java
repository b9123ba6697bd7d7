/*
 * Checks the field checks of InputHelper on plain EditText views: emptiness, mail format, equality
 * of two fields and length bounds. Each failing check returns false and sets the given message as
 * the error on the failing field. A passing check returns true and leaves that field with no
 * error, clearing one set earlier.
 */
package com.eldebex.custom.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;

import org.junit.Test;

import java.util.Arrays;

public class InputHelperTest extends AppTest {

    private EditText field(String text) {
        EditText field = new EditText(app);
        field.setText(text);
        return field;
    }

    private void assertMarked(EditText field, int message) {
        assertEquals(app.getString(message), field.getError());
    }

    @Test
    public void checksMarkFailingFieldAndPassesClear() {
        // A field holding only spaces counts as empty, just like a field with no text.
        EditText empty = field(""), blank = field("  "), filled = field("a");
        // All three fields go through one call, and every failing field is marked, not only the
        // first.
        assertFalse(InputHelper.checkEmptiness(Arrays.asList(empty, blank, filled)));
        assertMarked(empty, R.string.empty_input);
        assertMarked(blank, R.string.empty_input);
        assertNull(filled.getError());
        empty.setText("b");
        blank.setText("c");
        assertTrue(InputHelper.checkEmptiness(Arrays.asList(empty, blank, filled)));
        assertNull(blank.getError());

        EditText mail = field("ana@example");
        assertFalse(InputHelper.checkMailFormat(mail));
        assertMarked(mail, R.string.invalid_mail);
        mail.setText("ana@example.com");
        assertTrue(InputHelper.checkMailFormat(mail));
        assertNull(mail.getError());

        EditText repeat = field("ana@example.co");
        assertFalse(InputHelper.checkEquality(mail, repeat, R.string.emails_dont_match));
        // Only the second field is marked when the two differ.
        assertNull(mail.getError());
        assertMarked(repeat, R.string.emails_dont_match);
        repeat.setText("ana@example.com");
        assertTrue(InputHelper.checkEquality(mail, repeat, R.string.emails_dont_match));
        assertNull(repeat.getError());

        EditText password = field("ab");
        // The bounds are inclusive: 2 and 6 characters fail, while 3 and 5 characters pass.
        assertFalse(InputHelper.checkLength(password, 3, 5, R.string.password_length_invalid));
        assertMarked(password, R.string.password_length_invalid);
        password.setText("abcdef");
        assertFalse(InputHelper.checkLength(password, 3, 5, R.string.password_length_invalid));
        password.setText("abc");
        assertTrue(InputHelper.checkLength(password, 3, 5, R.string.password_length_invalid));
        assertNull(password.getError());
        password.setText("abcde");
        assertTrue(InputHelper.checkLength(password, 3, 5, R.string.password_length_invalid));
    }
}
