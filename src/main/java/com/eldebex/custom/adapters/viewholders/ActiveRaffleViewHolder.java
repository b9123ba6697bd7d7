/*
 * Fills one active-raffle row from a Raffle: title, image, HTML description, end date, and a
 * button whose state depends on item.isTakingPart(). Views are bound once in the constructor, but
 * populateViews runs again each time the holder is recycled. Each call therefore sets every
 * visibility and replaces the click listener, so nothing carries over from the previous raffle.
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

public class ActiveRaffleViewHolder extends ItemViewHolder<Raffle> {

    /**
     * serverFormat reads the model's activeTo string in yyyy-MM-dd HH:mm:ss form; displayFormat
     * shows only the day, as dd/MM/yyyy.
     */
    private SimpleDateFormat serverFormat;
    private SimpleDateFormat displayFormat;


    @BindView(R.id.raffle_circle)
    TextView circle;
    @BindView(R.id.raffle_title)
    TextView title;
    @BindView(R.id.raffle_description)
    TextView description;
    @BindView(R.id.raffle_ending_at)
    TextView endingAt;
    @BindView(R.id.raffle_button)
    TextView button;
    @BindView(R.id.raffle_button_taking_part)
    TextView button_taking_part;
    @BindView(R.id.raffle_image)
    ImageView image;

    public ActiveRaffleViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        serverFormat = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        // Both formatters use the device's default locale and time zone.
        displayFormat = new SimpleDateFormat("dd/MM/yyyy");

    }

    @Override
    public void populateViews(Raffle item, OnItemClickListener<Raffle> listener) {
        // Taking part shows only the taking-part marker. Otherwise the circle and main button show
        // and the marker hides. Both branches set all three views because a recycled holder keeps
        // the last row's visibility.
        if(item.isTakingPart()){
            circle.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            button_taking_part.setVisibility(View.VISIBLE);
        } else {
            circle.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button_taking_part.setVisibility(View.GONE);
        }

        title.setText(item.getName());
        ImageLoader.load(item.getImage(), image);
        // The label is participate for an active raffle and show_winners otherwise.
        button.setText((item.isActive()) ? R.string.participate : R.string.show_winners);
        description.setText(Compat.fromHtml(item.getDescription()));

        Date date = null;
        try {
            // parse reads only as far as the pattern needs from the start of the string, so text
            // after a valid datetime is ignored rather than failing.
            date = serverFormat.parse(item.getActiveTo());
        } catch (ParseException e) {
        }

        // A date in another form is shown as it came.
        endingAt.setText(endingAt.getContext().getString(R.string.active_to, date == null ? item.getActiveTo() : displayFormat.format(date)));


        // Each bind sets a new listener in place of the previous one, so a click always reports
        // the raffle bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(item);
            }
        });
    }
}
