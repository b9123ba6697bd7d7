/*
 * Shows a free-text question. The title and hint show the question name, and the typed text,
 * trimmed, is both the answer and what validation checks.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldebex.custom.R;
import com.eldebex.custom.models.RaffleQuestion;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class TextRaffleQuestionView extends RaffleQuestionView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.answer)
    EditText answer;

    public TextRaffleQuestionView(Context context, RaffleQuestion raffleQuestion) {
        super(context, raffleQuestion);
    }

    @Override
    protected void init() {
        title.setText(question.getName());
        answer.setHint(question.getName());
    }

    @Override
    public JsonElement getAnswer() {
        // Surrounding whitespace is dropped, e.g. "  yes  " is sent as "yes".
        return new JsonPrimitive(answer.getText().toString().trim());
    }

    @Override
    public boolean validInput() {
        // Text that is only whitespace counts as empty, so a required question with "   " fails.
        return (!question.isRequired() || !answer.getText().toString().trim().isEmpty());
    }

    @Override
    protected int getLayout() {
        return R.layout.question_text;
    }
}
