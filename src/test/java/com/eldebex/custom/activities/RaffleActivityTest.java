/*
 * Robolectric test of the raffle form. The raffle's questions become a text view, a single-choice
 * view and a multiple-choice view, in that order. Participating while a required answer is missing
 * shows the empty-input dialog, and once all answers are given the thanks screen opens and the
 * raffle reads as taken part.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.views.raffleQuestions.MultipleRaffleQuestionView;
import com.eldebex.custom.views.raffleQuestions.SingleRaffleQuestionView;
import com.eldebex.custom.views.raffleQuestions.TextRaffleQuestionView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RaffleActivityTest extends AppTest {

    @Test
    public void answersPostedOnceRequiredOnesAreGiven() {
        signIn();
        // The raffle is read through ManagerData and passed in the extra under the key the screen
        // reads.
        Raffle raffle = raffle();
        RaffleActivity screen = start(RaffleActivity.class,
                new Intent(app, RaffleActivity.class).putExtra("com.eldebex.custom.raffle.data", raffle));
        ViewGroup form = screen.findViewById(R.id.form_container);
        assertEquals(3, form.getChildCount());
        assertTrue(form.getChildAt(0) instanceof TextRaffleQuestionView);
        assertTrue(form.getChildAt(1) instanceof SingleRaffleQuestionView);
        assertTrue(form.getChildAt(2) instanceof MultipleRaffleQuestionView);
        View button = screen.findViewById(R.id.participate_button);

        ((EditText) form.getChildAt(0).findViewById(R.id.answer)).setText("Me encanta");
        tap(button);
        // Only the text answer is filled, so the refusal shows that the unanswered choice
        // questions block the post.
        assertEquals(app.getString(R.string.empty_input), dialogMessage());
        pick(form.getChildAt(1), 1);
        pick(form.getChildAt(2), 0);
        // The multiple-choice field shows the label of the option picked, here the first one.
        assertEquals("Gastronomía", ((EditText) form.getChildAt(2).findViewById(R.id.answer)).getText().toString());
        tap(button);
        assertEquals(RaffleThanksActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Fetching the raffle again shows the participation reached the data layer, not just the
        // screen.
        assertTrue(raffle().isTakingPart());
    }

    /**
     * Fetches the raffles asynchronously into a one-slot array and returns the first, so at least
     * one raffle must exist and the result must be a List.
     */
    private Raffle raffle() {
        Object[] raffles = {null};
        ManagerData.with(app).getRaffles(handler(list -> raffles[0] = list));
        waitFor(() -> raffles[0] != null);
        return ((List<Raffle>) raffles[0]).get(0);
    }

    /** Taps the question's field and the option in the list it opens, then closes the list. */
    private static void pick(View question, int option) {
        tap(question.findViewById(R.id.answer));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // With a null view, performItemClick selects by position, and the same number is passed as
        // the id.
        options.performItemClick(null, option, option);
        dialog.dismiss();
        idle(0);
    }
}
