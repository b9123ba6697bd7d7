/*
 * Sends three promotional codes, one empty, one unknown and one valid, and checks the message of
 * the dialog each one raises.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PromotionalCodeTest extends AppTest {

    @Test
    public void codeAnswersInDialogs() {
        signIn();
        MainActivity main = start(MainActivity.class);
        choose(main, "Código promocional");
        assertEquals(app.getString(R.string.empty_input), send(main, ""));
        assertEquals("El código ingresado no es válido", send(main, "NOEXISTE"));
        assertEquals("Sumaste un 10% extra en tu próxima compra.", send(main, "BIENVENIDA"));
    }

    private static String send(Activity main, String code) {
        // The dialog present before sending is kept so the wait can tell the reply apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) main.findViewById(R.id.input_promo_code)).setText(code);
        tap(main.findViewById(R.id.button_continue));
        // A progress dialog shows while the request runs, so the wait passes over it and stops at
        // the answering dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return dialogMessage();
    }
}
