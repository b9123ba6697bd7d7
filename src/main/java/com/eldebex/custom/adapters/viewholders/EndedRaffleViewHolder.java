/*
 * Shows one raffle in a list row: the constructor binds the row's views through ButterKnife and
 * builds two date formats, and populateViews fills title, image, HTML description, button label
 * and end date from a Raffle and sends row taps to the listener. The server's end-date string is
 * parsed with one format and rewritten with the other for display.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Raffle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EndedRaffleViewHolder extends ItemViewHolder<Raffle> {
    @BindView(R.id.raffle_title)
    TextView title;
    @BindView(R.id.raffle_button)
    TextView button;
    @BindView(R.id.raffle_image)
    ImageView image;
    @BindView(R.id.raffle_ending_at)
    TextView endedAt;
    @BindView(R.id.raffle_description)
    TextView description;
    /**
     * Reads the raffle's end time as the server sends it; built once per holder and reused on
     * every bind.
     */
    private SimpleDateFormat serverFormat;
    /**
     * Day/month/year pattern with two-digit day and month, used for the end date shown to the
     * user.
     */
    private SimpleDateFormat displayFormat;

    public EndedRaffleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.serverFormat = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        this.displayFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    public void populateViews(Raffle raffle, OnItemClickListener<Raffle> listener) {
        title.setText(raffle.getName());
        ImageLoader.load(raffle.getImage(), image);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(raffle);
            }
        });

       description.setText(Compat.fromHtml(raffle.getDescription()));
       // Active raffles invite participation; other raffles offer to show the winners.
       button.setText(raffle.isActive() ? R.string.participate : R.string.show_winners);

        Date date = null;
        try {
            date = this.serverFormat.parse(raffle.getActiveTo());
        } catch (ParseException e) { }

        // An unparsable end date leaves the date part empty
        String endDate = date == null ? "" : this.displayFormat.format(date);
        endedAt.setText(endedAt.getContext().getString(R.string.ended_at, endDate));
    }
}
