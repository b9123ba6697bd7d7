/*
 * Checks the raffles section. The first tab lists active raffles and opens the raffle screen. The
 * second tab lists ended raffles and opens the ended-raffle screen, which shows the winners.
 * Between the two tabs the test builds an active row by hand to see how a closing date in an
 * unexpected form is shown. Both tabs use the same list view, so the second tab's rows are waited
 * for by their text.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.EndedRaffleActivity;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.activities.RaffleActivity;
import com.eldebex.custom.adapters.viewholders.ActiveRaffleViewHolder;
import com.eldebex.custom.models.Raffle;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;

public class RafflesTest extends AppTest {

    @Test
    public void tabsSplitRafflesAndOpenTheirScreens() {
        signIn();
        MainActivity main = start(MainActivity.class);
        choose(main, "Sorteos");
        RecyclerView list = main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        // Two active raffles are listed, and the ended tab also holds two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Sorteo de invierno"));
        list.getChildAt(0).performClick();
        Intent active = nextScreen();
        assertEquals(RaffleActivity.class.getName(), active.getComponent().getClassName());
        // The raffle travels as a parcelable under this key, and the first row is the raffle with
        // id 1.
        Raffle raffle = active.getParcelableExtra("com.eldebex.custom.raffle.data");
        assertEquals(1, raffle.getId());
        // a closing date in another form shows as it came
        raffle.setActiveTo("pronto");
        // The row is inflated with the list as parent but not attached to it, so only its texts
        // are read.
        ActiveRaffleViewHolder row = new ActiveRaffleViewHolder(
                LayoutInflater.from(main).inflate(R.layout.item_active_raffle, list, false));
        // The click callback does nothing because only the shown texts are checked.
        row.populateViews(raffle, r -> { });
        assertTrue(texts(row.itemView).contains(app.getString(R.string.active_to, "pronto")));

        ((TabLayout) main.findViewById(R.id.raffles_tabs)).getTabAt(1).select();
        waitFor(() -> texts(list).contains("Sorteo de verano"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent ended = nextScreen();
        assertEquals(EndedRaffleActivity.class.getName(), ended.getComponent().getClassName());
        Raffle endedRaffle = ended.getParcelableExtra("com.eldebex.custom.raffle.data");
        // An empty closing date is put back into the intent before the ended screen starts, and
        // the winners must still show in rank order.
        endedRaffle.setActiveTo("");
        EndedRaffleActivity screen = start(EndedRaffleActivity.class, ended.putExtra("com.eldebex.custom.raffle.data", endedRaffle));
        waitFor(() -> texts(screen).containsAll(Arrays.asList("1- Marta Díaz", "2- Jorge Ruiz")));
    }
}
