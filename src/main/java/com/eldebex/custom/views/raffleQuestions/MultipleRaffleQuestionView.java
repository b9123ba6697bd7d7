/*
 * Shows a question whose answer is any subset of its options. init copies the options into items
 * and sizes the parallel selectedItems array. Tapping the answer field opens a multi-choice dialog
 * that reads and writes that array, and closing the dialog copies the checked items into the
 * field. getAnswer and validInput read the array directly, so the array, not the field text, holds
 * the answer.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.R;
import com.eldebex.custom.models.RaffleQuestion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class MultipleRaffleQuestionView extends RaffleQuestionView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.answer)
    EditText answer;

    /**
     * Same length and order as the question's options; index i of items pairs with index i of
     * selectedItems.
     */
    CharSequence[] items;
    boolean[] selectedItems;

    public MultipleRaffleQuestionView(Context context, RaffleQuestion question) {
        super(context, question);
    }

    @Override
    protected void init() {
        title.setText(question.getName());
        answer.setHint(question.getName());
        List<String> options = question.getOptions();
        items = new CharSequence[options.size()];
        selectedItems = new boolean[options.size()];

        for (int i = 0; i < options.size(); i++) {
            items[i] = options.get(i);
        }
    }

    @OnClick(R.id.answer)
    public void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(question.getName())
                .setMultiChoiceItems(items, selectedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        selectedItems[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    // Runs on every way of closing the dialog (OK, back, tap outside), so the
                    // field always matches the array; e.g. options A, B, C with B and C checked
                    // shows "B, C".
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        List<CharSequence> list = new ArrayList<>();

                        for (int i = 0; i < selectedItems.length; i++) {
                            if (selectedItems[i])
                                list.add(items[i]);
                        }
                        answer.setText(TextUtils.join(", ", list));
                    }
                })
                .show();
    }

    @Override
    public JsonElement getAnswer() {
        // Entries follow option order, not tap order; nothing checked gives an empty array.
        JsonArray array = new JsonArray();
        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i])
                array.add(items[i].toString());
        }
        return array;
    }

    @Override
    public boolean validInput() {
        // An optional question always passes; a required one needs at least one checked option.
        return (!question.isRequired() || isSomeOptionSelected());
    }

    private boolean isSomeOptionSelected() {
        for (boolean selectedItem : selectedItems) {
            if (selectedItem) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.question_single;
    }
}
