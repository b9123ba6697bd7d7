/*
 * Shows a question answered by picking one of its options. Tapping the answer field opens a
 * single-choice dialog with the current pick checked. Choosing an item stores it in
 * selectedAnswer, copies it into the field and closes the dialog. getAnswer and validInput read
 * only selectedAnswer.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.R;
import com.eldebex.custom.models.RaffleQuestion;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class SingleRaffleQuestionView extends RaffleQuestionView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.answer)
    EditText answer;

    /**
     * null means nothing picked yet. This initializer runs after the super constructor; options
     * and items have no initializer, so the values set by init are kept.
     */
    String selectedAnswer = null;
    List<String> options;
    CharSequence[] items;

    public SingleRaffleQuestionView(Context context, RaffleQuestion question) {
        super(context, question);
    }

    @Override
    protected void init() {
        title.setText(question.getName());
        answer.setHint(question.getName());
        options = question.getOptions();
        items = new CharSequence[options.size()];

        for (int i = 0; i < options.size(); i++) {
            items[i] = options.get(i);
        }
    }

    @OnClick(R.id.answer)
    public void onClick() {
        // -1 leaves every item unchecked when nothing has been picked yet.
        int checked = (selectedAnswer == null) ? -1 : options.indexOf(selectedAnswer);

        new AlertDialog.Builder(getContext())
                .setTitle(question.getName())
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedAnswer = options.get(i);
                        answer.setText(selectedAnswer);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @Override
    public JsonElement getAnswer() {
        // No pick is sent as an empty string, e.g. when an optional question is left blank.
        return new JsonPrimitive(selectedAnswer == null ? "" : selectedAnswer);
    }

    @Override
    public boolean validInput() {
        return (!question.isRequired() || selectedAnswer != null);
    }

    @Override
    protected int getLayout() {
        return R.layout.question_single;
    }
}
