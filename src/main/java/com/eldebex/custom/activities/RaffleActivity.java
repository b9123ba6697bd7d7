/*
 * Shows one raffle passed in the starting intent and collects the user's answers to enter it.
 * onCreate reads the Raffle extra, and initViews fills in the header. initViews then either marks
 * the user as already taking part or adds one question view per question to the form and keeps
 * each in questionsViews. A click on the participate button runs checkForm, which stops at the
 * first invalid answer. Otherwise sendForm posts the answers keyed by slug, and on success the
 * thanks screen opens with the same raffle.
 */
package com.eldebex.custom.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.RaffleQuestion;
import com.eldebex.custom.models.WSError;
import com.eldebex.custom.views.raffleQuestions.RaffleQuestionView;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RaffleActivity extends BaseActivity {

    @BindView(R.id.raffle_image) ImageView image;
    @BindView(R.id.raffle_ending_at) TextView endingAt;
    @BindView(R.id.raffle_title) TextView title;
    @BindView(R.id.raffle_description) TextView description;
    @BindView(R.id.form_container) LinearLayout form;
    @BindView(R.id.participate_button) TextView button;
    @BindView(R.id.participate_now) View participateNow;

    private Raffle raffle;
    /**
     * Kept in the same order as the questions in the form, and both checkForm and sendForm walk
     * it. It stays empty when the user already takes part.
     */
    List<RaffleQuestionView> questionsViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_raffle);

        // initViews reads raffle straight away, so the intent must carry this extra.
        raffle = getIntent().getParcelableExtra(Constants.RAFFLE);

        initViews();
    }

    private void initViews() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Stays null when the end date does not parse, and the ending-date text then keeps its
        // layout value.
        Date activeTo = null;

        try{
            activeTo = dateFormat.parse(raffle.getActiveTo());
        } catch (ParseException ignore) {
            //Do nothing
        }

        setActionBarTitle(raffle.getName());
        title.setText(raffle.getName());
        if (activeTo != null) {
            endingAt.setText(getString(R.string.active_to, outputFormat.format(activeTo)));
        }
        // The description is HTML, and it is rendered to styled text.
        description.setText(Compat.fromHtml(raffle.getDescription()));
        ImageLoader.load(raffle.getImage(), image);
        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_RAFFLES, raffle.getName());

        // When the user already takes part, the form is hidden and the button is relabelled.
        // participateNow is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (raffle.isTakingPart()) {
            form.setVisibility(View.GONE);
            button.setText(R.string.already_participating);
            participateNow.setVisibility(View.INVISIBLE);
        } else {
            for (RaffleQuestion question : raffle.getQuestions()) {
                RaffleQuestionView questionView = RaffleQuestionView.getView(this, question);
                form.addView(questionView);
                questionsViews.add(questionView);
            }
        }
    }

    @OnClick(R.id.participate_button)
    public void checkForm() {
        // Once the user takes part, clicks on the relabelled button do nothing.
        if (raffle.isTakingPart()) return;

        for (RaffleQuestionView view : questionsViews) {
            // Only the first invalid answer is reported. The dialog shows, and focus moves to that
            // question.
            if (!view.validInput()) {
                ActivityHelper.showDialog(this, R.string.empty_input);
                view.requestFocus();
                return;
            }
        }
        sendForm();
    }

    private void sendForm() {
        //build json
        JsonObject answers = new JsonObject();
        for (RaffleQuestionView view : questionsViews) {
            // Each question's slug becomes the JSON key. If two questions share a slug, Gson's
            // JsonObject.add keeps only the later answer.
            answers.add(view.getSlug(), view.getAnswer());
        }
        //send
        ManagerData.with(this).postParticipateRaffle(responseHandler, raffle.getId(), answers);
    }

    /**
     * Handles the result of the participation post. On success it starts the thanks screen without
     * finishing this activity. On error it passes the error to ErrorHandler, and the form stays
     * open.
     */
    private ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
        @Override
        public void onSuccess(String data) {
            Intent intent = new Intent(RaffleActivity.this, RaffleThanksActivity.class);
            intent.putExtra(Constants.RAFFLE, raffle);
            startActivity(intent);
        }

        @Override
        public void onError(WSError error) {
            ErrorHandler.handle(RaffleActivity.this, error);
        }
    };

}
