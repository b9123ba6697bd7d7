/*
 * Drives the contact section of the main screen from end to end under Robolectric. The test signs
 * in and opens the section by its menu title. It checks the prefilled mail and the character
 * counter, then walks each validation in turn: a missing subject, a malformed mail and a text over
 * the limit. Between these steps it picks a subject from a dialog list and runs the activity
 * through a stop and restart. The last check reads what the fake server received and compares the
 * email, message and subject id.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ContactMessageFragmentTest extends AppTest {

    @Test
    public void checkedMessageIsSentWithPickedSubject() {
        signIn();
        // setup() runs create, start and resume, and the controller is kept so the lifecycle can
        // be replayed later in the test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        choose(main, "Contacto");
        EditText mail = main.findViewById(R.id.mail);
        EditText subject = main.findViewById(R.id.subject);
        View send = main.findViewById(R.id.sendSuggestion);
        // The mail field is filled after the section opens, so the test waits for the signed-in
        // address instead of reading it at once.
        waitFor(() -> mail.getText().toString().equals("ana@example.com"));
        EditText suggestion = main.findViewById(R.id.suggestion);
        suggestion.setText("Muy buena app");
        // 13 is the length of "Muy buena app": 3 + 1 + 5 + 1 + 3 characters, counted against the
        // 500 limit tested further down.
        assertEquals("13/500 caracteres", ((TextView) main.findViewById(R.id.char_counter)).getText().toString());
        tap(send);
        assertNotNull(subject.getError());
        // The tap is repeated until a dialog exists, because the subject list may not have arrived
        // by the first tap.
        waitFor(() -> {
            tap(subject);
            return ShadowDialog.getLatestDialog() != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Reclamo", subject.getText().toString());
        // back from another app, the subjects are fetched anew, not added twice
        screen.pause().stop().start().resume();
        waitForSection(main);
        tap(subject);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, picker.getListView().getCount());
        picker.dismiss();
        mail.setText("ana@example");
        tap(send);
        assertNotNull(mail.getError());
        mail.setText("ana@example.com");
        // The char array starts as 501 null characters, and each one is replaced by 'a', giving
        // one character over the 500 limit.
        suggestion.setText(new String(new char[501]).replace('\0', 'a'));
        tap(send);
        assertNotNull(suggestion.getError());
        suggestion.setText("Muy buena app");
        tap(send);
        // The thanks container appears only after the send completes, so the server's record is
        // read only after this wait.
        waitFor(() -> main.findViewById(R.id.suggestion_thanks_container).getVisibility() == View.VISIBLE);
        JsonArray sent = server.contactMessages();
        assertEquals(1, sent.size());
        JsonObject message = sent.get(0).getAsJsonObject();
        assertEquals("ana@example.com", message.get("email").getAsString());
        assertEquals("Muy buena app", message.get("message").getAsString());
        assertEquals(2, message.get("contact_subject_id").getAsInt());
    }
}
