/*
 * Binds the contact form's views to the fragment's fields and connects three of them to its
 * methods. A click on the subject field opens the subject picker, each text change in the message
 * field updates the character counter, and a click on the send button starts sending. The same
 * three form fields are also collected into the inputs list, in the order mail, subject, message.
 * unbind detaches the listeners and clears every field, and may be called only once.
 */
package com.eldebex.custom.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class ContactMessageFragment_ViewBinding implements Unbinder {
    private ContactMessageFragment target;

    private View view7F090140;
    private View view7F0900E6;
    /**
     * Kept so unbind can remove this exact watcher, because removal matches by instance.
     */
    private TextWatcher view7F0900E6TextWatcher;
    private View view7F09010D;

    public ContactMessageFragment_ViewBinding(final ContactMessageFragment target, View source) {
        this.target = target;

        View view;
        target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.subject, "field 'subject' and method 'showSubjectsPicker'");
        target.subject = Utils.castView(view, R.id.subject, "field 'subject'", EditText.class);
        view7F090140 = view;
        // Debounced, so a fast double tap on the field opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showSubjectsPicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.suggestion, "field 'suggestion' and method 'setLengthTextOnCounter'");
        target.suggestion = Utils.castView(view, R.id.suggestion, "field 'suggestion'", EditText.class);
        view7F0900E6 = view;
        view7F0900E6TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the current text is passed on, since the counter needs just its length.
                target.setLengthTextOnCounter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7F0900E6TextWatcher);
        target.suggestionCounter = Utils.findRequiredViewAsType(source, R.id.char_counter, "field 'suggestionCounter'", TextView.class);
        target.suggestionFormContainer = Utils.findRequiredView(source, R.id.suggestion_form_container, "field 'suggestionFormContainer'");
        target.suggestionThanksContainer = Utils.findRequiredView(source, R.id.suggestion_thanks_container, "field 'suggestionThanksContainer'");
        // The send button has no field and only its click is bound. The view is kept solely so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.sendSuggestion, "method 'sendSuggestion'");
        view7F09010D = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendSuggestion(view);
            }
        });
        // These lookups reuse the ids bound above, so each list entry is the same view as the
        // matching single field.
        target.inputs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.mail, "field 'inputs'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.subject, "field 'inputs'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'inputs'", EditText.class));
    }

    @Override
    public void unbind() {
        ContactMessageFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mail = null;
        target.subject = null;
        target.suggestion = null;
        target.suggestionCounter = null;
        target.suggestionFormContainer = null;
        target.suggestionThanksContainer = null;
        target.inputs = null;

        view7F090140.setOnClickListener(null);
        view7F090140 = null;
        ((TextView) view7F0900E6).removeTextChangedListener(view7F0900E6TextWatcher);
        view7F0900E6TextWatcher = null;
        view7F0900E6 = null;
        view7F09010D.setOnClickListener(null);
        view7F09010D = null;
    }
}
