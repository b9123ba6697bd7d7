/*
 * Exercises the FAQ section in two cases. The first serves a fixed answer with one section and two
 * entries. It checks that only the entry whose answer spans several lines offers the see-more
 * toggle, and that the toggle flips its label both ways. The second goes offline before opening
 * the section and checks the no-internet message. It then restores the saved network and sends the
 * connectivity broadcast, so the section reloads by itself and hides the message.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;

import org.junit.Test;

public class FAQTest extends AppTest {

    // Robolectric's text layout breaks lines only at line breaks, so the long answer has them.
    @Test
    public void onlyLongAnswerExpandsAndCollapses() throws Exception {
        // The same body holds the menu, with a single FAQ section, and the two entries, so the app
        // opens on the FAQ target; the long answer has five lines separated by escaped newlines.
        answerAlways("{\"sections\":[{\"title\":\"FAQ\",\"target\":\"FAQ\"}],\"response\":["
                + "{\"faq\":{\"question\":\"¿Corta?\",\"answer\":\"Sí.\"}},"
                + "{\"faq\":{\"question\":\"¿Larga?\",\"answer\":\"1\\n2\\n3\\n4\\n5\"}}]}");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.list) != null);
        RecyclerView list = main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("¿Corta?", "Sí.", "¿Larga?")));
        TextView shortToggle = list.getChildAt(0).findViewById(R.id.item_faq_see_more);
        TextView toggle = list.getChildAt(1).findViewById(R.id.item_faq_see_more);
        // The toggle of the one-line answer ends up hidden, while the long answer's toggle stays
        // visible with its see-more label.
        waitFor(() -> shortToggle.getVisibility() == View.GONE);
        assertEquals("Ver más", toggle.getText().toString());
        toggle.performClick();
        waitFor(() -> toggle.getText().toString().equals("Ver menos"));
        toggle.performClick();
        waitFor(() -> toggle.getText().toString().equals("Ver más"));
        assertEquals(View.VISIBLE, toggle.getVisibility());
    }

    @Test
    public void loadFailedOfflineShowsMessageUntilReconnectLoads() {
        MainActivity main = start(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before going offline so the same object can be put back
        // after the error is shown.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        goOffline();
        choose(main, "Preguntas frecuentes");
        TextView error = main.findViewById(R.id.error_message);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_internet), error.getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = main.findViewById(R.id.list);
        // The wait covers both the adapter being set and the list being filled once the broadcast
        // has triggered the reload.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
