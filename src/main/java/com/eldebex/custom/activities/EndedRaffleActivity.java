/*
 * Shows a finished raffle with its image, title, end date and a numbered list of winners. It first
 * fills the views from the Raffle passed in the intent. It then fetches the same raffle by id and,
 * on success, runs initViews again with the server's copy, so every view is written twice. Fetch
 * errors go to ErrorHandler and leave the first rendering in place.
 */
package com.eldebex.custom.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.RaffleWinner;
import com.eldebex.custom.models.WSError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EndedRaffleActivity extends BaseActivity {

    @BindView(R.id.raffle_image)
    ImageView image;
    @BindView(R.id.raffle_ending_at)
    TextView endingAt;
    @BindView(R.id.raffle_title)
    TextView title;
    @BindView(R.id.winners_containers)
    LinearLayout winnersContainer;
    @BindView(R.id.winners_list)
    LinearLayout winnersList;
    @BindView(R.id.empty_winners)
    TextView emptyWinners;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ended_raffle);

        Raffle raffle = getIntent().getParcelableExtra(Constants.RAFFLE);

        initViews(raffle);

        getWinners(raffle);

    }

    private void initViews(Raffle raffle) {
        ImageLoader.load(raffle.getImage(), image);
        setActionBarTitle(raffle.getName());

        // The server format is parsed, and a parsed date is shown again as two-digit day,
        // two-digit month and four-digit year separated by slashes.
        SimpleDateFormat formatter = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        Date rawDate = null;
        try {
            rawDate = formatter.parse(raffle.getActiveTo());
        } catch (ParseException e) {
        }

        // A date in another form is shown as it came.
        endingAt.setText(getString(R.string.ended_at, rawDate == null ? raffle.getActiveTo() : dateFormat.format(rawDate)));
        title.setText(raffle.getName());

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_RAFFLES, raffle.getName());

        // getWinners must return a non-null list. An empty list shows the empty message and hides
        // the list container.
        if (raffle.getWinners().isEmpty()) {
            emptyWinners.setVisibility(View.VISIBLE);
            winnersContainer.setVisibility(View.GONE);
        } else {
            winnersContainer.setVisibility(View.VISIBLE);
            emptyWinners.setVisibility(View.GONE);
            // initViews runs again once the winners are fetched, so drop the previous rows
            winnersList.removeAllViews();
            // Numbering starts at 1, so the third winner reads "3- " followed by name and surname.
            int i = 1;
            for (RaffleWinner winner : raffle.getWinners()) {
                AppCompatTextView textView = new AppCompatTextView(this);
                textView.setText(i + "- " + winner.getName() + " " + winner.getSurname());
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_A));
                winnersList.addView(textView);
                i++;
            }

        }


    }

    /**
     * Starts the fetch by the raffle's id; the reply arrives in responseHandler.
     */
    public void getWinners(Raffle raffle) {
        ManagerData.with(this).getRaffle(responseHandler, raffle.getId());
    }

    private ResponseHandler<Raffle> responseHandler = new ResponseHandler<Raffle>() {
        @Override
        public void onSuccess(Raffle response) {
            // Redraws every view from the fetched raffle, which also sends a second visit hit.
            initViews(response);
        }

        @Override public void onError(WSError error) {
            ErrorHandler.handle(EndedRaffleActivity.this, error);

        }
    };

}
