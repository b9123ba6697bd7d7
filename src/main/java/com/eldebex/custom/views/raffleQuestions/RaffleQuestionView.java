/*
 * Base for one raffle question on screen. The constructor inflates the subclass layout, binds its
 * views and then calls init. getView picks the subclass from the question's type string.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.eldebex.custom.models.RaffleQuestion;
import com.google.gson.JsonElement;

public abstract class RaffleQuestionView extends FrameLayout {
    protected RaffleQuestion question;

    public RaffleQuestionView(Context context, RaffleQuestion question) {
        super(context);

        this.question = question;
        // getLayout and init run inside this constructor, before subclass field initializers. They
        // must not depend on those initializers, and an initializer on a field that init sets
        // would overwrite it afterwards.
        View view = inflate(getContext(), getLayout(), null);
        addView(view);
        ButterKnife.bind(this, view);
        init();
    }

    public static RaffleQuestionView getView(Context context, RaffleQuestion question) {
        switch (question.getType()) {
            case "text":
                return new TextRaffleQuestionView(context, question);
            case "multiple":
                return new MultipleRaffleQuestionView(context, question);
            case "single":
                return new SingleRaffleQuestionView(context, question);
            default:
                // Any other type gives null rather than an exception.
                return null;
        }
    }

    protected abstract int getLayout();

    protected abstract void init();

    public abstract JsonElement getAnswer();

    public abstract boolean validInput();

    public String getSlug() {
        return question.getSlug();
    }
}
