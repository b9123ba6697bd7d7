/*
 * Thank-you screen shown after entering a raffle. It reads the Raffle extra, titles the screen
 * with the raffle's name, and shows the parsed active-to date as the winners date. The date uses
 * the device's default date format. Both the back key and the explore button call showMain, which
 * opens the app's main activity through startActivityNoHistory.
 */
package com.eldebex.custom.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.models.Raffle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RaffleThanksActivity extends BaseActivity {

    @BindView(R.id.winners_date) TextView winnersDate;

    private Raffle raffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raffle_thank_you);

        raffle = getIntent().getParcelableExtra(Constants.RAFFLE);

        initViews();
    }

    private void initViews() {
        setTitle(raffle.getName());

        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        try {
            // If the date fails to parse, the winners text keeps its layout value.
            Date date = dateFormat.parse(raffle.getActiveTo());
            winnersDate.setText(getString(R.string.winners_publish_date, SimpleDateFormat.getDateInstance().format(date)));
        } catch (ParseException ignore) {

        }
    }

    @Override
    public void onBackPressed() {
        showMain();
    }

    @OnClick({R.id.explore_button})
    public void showMain() {
        ActivityHelper.startActivityNoHistory(this, EldebexApp.instance.getMainActivityClass());
    }
}
