/*
 * Shows a contact form where the user picks a subject, writes a message of up to 500 characters
 * and sends it with their mail. Each start fetches the user's mail to prefill the mail field, and
 * the list of subjects for the picker. Both arrive through response handlers that update the
 * views. Sending runs the input checks, opens a progress dialog and posts the message. The post
 * handler then either swaps the form for a thank-you view or shows the error in an alert.
 */
package com.eldebex.custom.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.InputHelper;
import com.eldebex.custom.models.Subject;
import com.eldebex.custom.models.User;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

public class ContactMessageFragment extends BaseFragment {
    public static final int MAX_LENGTH = 500;

    @BindViews({R.id.mail, R.id.subject, R.id.suggestion})
    List<EditText> inputs;
    @BindView(R.id.mail)
    EditText mail;
    @BindView(R.id.subject)
    EditText subject;
    @BindView(R.id.suggestion)
    EditText suggestion;
    @BindView(R.id.char_counter)
    TextView suggestionCounter;
    @BindView(R.id.suggestion_form_container)
    View suggestionFormContainer;
    @BindView(R.id.suggestion_thanks_container)
    View suggestionThanksContainer;

    private ManagerData api;
    /**
     * Filled by handleSubjects and empty until the first fetch succeeds, which until then makes
     * the subject picker do nothing.
     */
    private List<Subject> subjects = new ArrayList<>();
    private ProgressDialog loading;
    /**
     * Set only by choosing in the picker and sent as it is, so it stays null if nothing was
     * picked.
     */
    private Subject selectedSubject = null;

    private ResponseHandler<User> handleUserData = new ResponseHandler<User>() {
        @Override
        public void onSuccess(User user) {
            mail.setText(user.getMail());
        }

        @Override
        public void onError(WSError error) {

        }
    };

    private ResponseHandler<List<Subject>> handleSubjects = new ResponseHandler<List<Subject>>() {
        @Override
        public void onSuccess(List<Subject> subjectList) {
            // Replaces what an earlier start fetched.
            subjects.clear();
            subjects.addAll(subjectList);
        }

        @Override
        public void onError(WSError error) {
        }
    };

    private ResponseHandler<Void> postHandler = new ResponseHandler<Void>() {
        @Override
        public void onSuccess(Void response) {
            // INVISIBLE rather than GONE keeps the form's space in the layout while the thanks
            // view is shown.
            suggestionFormContainer.setVisibility(View.INVISIBLE);
            suggestionThanksContainer.setVisibility(View.VISIBLE);
            loading.dismiss();
        }

        @Override
        public void onError(WSError error) {
            loading.dismiss();
            new AlertDialog.Builder(getActivity()).setTitle(R.string.app_name)
                    .setMessage(error.getMessage())
                    .setNeutralButton(android.R.string.ok, null).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout attributes are not applied against
        // the container.
        View v = inflater.inflate(R.layout.fragment_contact_message, null);
        ButterKnife.bind(this, v);
        api = ManagerData.with(getActivity());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, so returning to the screen refetches the subject list
        // and, on success, overwrites whatever is in the mail field.
        api.userData(handleUserData);
        api.getSubjects(handleSubjects);
    }

    @OnClick(R.id.subject)
    public void showSubjectsPicker() {
        if (subjects.isEmpty()) {
            return;
        }
        CharSequence[] items = new CharSequence[subjects.size()];
        for (int i = 0; i < subjects.size(); i++) {
            items[i] = subjects.get(i).getName();
        }

        // -1 leaves no item checked. indexOf also gives -1 when the kept subject is not found in
        // the current list.
        int index = selectedSubject == null ? -1 : subjects.indexOf(selectedSubject);
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedSubject = subjects.get(which);
                        subject.setText(selectedSubject.getName());
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.sendSuggestion)
    public void sendSuggestion(View v) {
        // The checks short-circuit from left to right: the mail format is checked only after
        // checkEmptiness passes, and the message length (0 to 500) only after that. Nothing is
        // sent if any check fails.
        if (InputHelper.checkEmptiness(inputs) && InputHelper.checkMailFormat(mail) &&
                InputHelper.checkLength(suggestion, 0, MAX_LENGTH, R.string
                        .password_length_invalid)) {
            sendSuggestion();
        }
    }

    private void sendSuggestion() {
        String userMail = mail.getText().toString();
        String message = suggestion.getText().toString();
        // Shown before the request, whose handler dismisses it, offline even before this returns.
        loading = new ProgressDialog(getActivity());
        loading.show();
        api.postContactMessage(postHandler, userMail, message, selectedSubject);
        // Hides the keyboard using the mail field's window token; any view in the same window
        // would give the same token.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mail.getWindowToken(), 0);

    }

    @OnTextChanged(R.id.suggestion)
    public void setLengthTextOnCounter(CharSequence s) {
        // For example, a 42-character message passes 42 and 500 as the format arguments of
        // chars_length.
        suggestionCounter.setText(getString(R.string.chars_length, s.length(), MAX_LENGTH));
    }
}
