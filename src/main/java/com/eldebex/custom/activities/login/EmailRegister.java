/*
 * Collects name, surname, birth date, gender, email and password, validates them and sends a
 * registration through ManagerData.emailRegister, returning the token to the caller as EmailLogin
 * does. Birth date and gender are not typed: tapping their fields opens pickers that store a
 * Calendar and an index, which performRegister turns into the server date format and gender
 * string. A User extra under USER_DATA sets fromFacebook, which changes the analytics labels.
 * registerHandler dismisses the progress dialog and either finishes with RESULT_OK or shows the
 * error.
 */
package com.eldebex.custom.activities.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.InputHelper;
import com.eldebex.custom.models.User;
import com.eldebex.custom.models.WSError;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmailRegister extends BaseLogin {

    /**
     * All eight fields, checked together for emptiness; the birth date and gender fields hold
     * labels written by the pickers.
     */
    @BindViews({R.id.input_name, R.id.input_surname, R.id.input_birthdate, R.id.input_gender, R.id.input_email, R.id.input_email_check, R.id.input_password, R.id.input_password_check})
    List<EditText> inputs;
    @BindView(R.id.input_name)
    TextInputEditText inputName;
    @BindView(R.id.input_surname)
    TextInputEditText inputSurname;
    @BindView(R.id.input_birthdate)
    TextInputEditText inputBirthdate;
    @BindView(R.id.input_gender)
    TextInputEditText inputGender;
    @BindView(R.id.input_email)
    TextInputEditText inputEmail;
    @BindView(R.id.input_email_check)
    TextInputEditText inputEmailCheck;
    @BindView(R.id.input_password)
    TextInputEditText inputPassword;
    @BindView(R.id.input_password_check)
    TextInputEditText inputPasswordCheck;


    private ProgressDialog loading;
    /**
     * Index into both Constants.SERVER_SEX_ARRAY and R.array.sex_array, so the two arrays must
     * list genders in the same order; 0 is also the item preselected when the picker opens.
     */
    private int gender = 0;
    /**
     * Starts at the current date and time; the date picker opens on it and replaces it with the
     * chosen day.
     */
    private Calendar birthDate = Calendar.getInstance();
    /**
     * Switches the sendHit labels to their __AFTER_FACEBOOK forms for both the attempt and the
     * success.
     */
    private boolean fromFacebook = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        setActionBarTitle(R.string.activity_register_title);
        // Both password fields take the name field's typeface so all inputs look alike.
        inputPassword.setTypeface(inputName.getTypeface());
        inputPasswordCheck.setTypeface(inputName.getTypeface());

        User data = getIntent().getParcelableExtra(Constants.USER_DATA);
        if (data != null) {
            fromFacebook = true;
        }

        sendHit("login", "EMAIL_REGISTER", "OPENED");
    }

    /**
     * Fills the form from a User: gender is found by its upper-cased server name in
     * SERVER_SEX_ARRAY and shown only for index 0 or 1, and a birthdate that does not parse in
     * SERVER_DATE_FORMAT is logged while birthDate stays as it was.
     */
    @Deprecated
    private void completeUserData(User userData) {
        inputName.setText(userData.getName());
        inputSurname.setText(userData.getSurname());
        inputEmail.setText(userData.getMail());
        inputEmailCheck.setText(userData.getMail());


        List<String> sexoApi = Arrays.asList(Constants.SERVER_SEX_ARRAY);
        List<String> sexoLocal = Arrays.asList(getResources().getStringArray(R.array.sex_array));
        gender = sexoApi.indexOf(userData.getGender().toUpperCase());
        Logger.d(userData.toString());
        Logger.d(sexoApi);
        Logger.d(gender);
        Logger.d(sexoLocal);
        if (gender > -1 && gender < 2) inputGender.setText(sexoLocal.get(gender));
        try {
            Date date = new SimpleDateFormat(Constants.SERVER_DATE_FORMAT).parse(userData.getBirthdate());
            birthDate.setTime(date);
            inputBirthdate.setText(DateFormat.getDateInstance().format(birthDate.getTime()));
        } catch (ParseException e) {
            Logger.e("DATE", e.getMessage() + "");
        }
    }

    @OnClick(R.id.input_birthdate)
    public void showDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() also resets the time fields, so the stored value is midnight of the
                // chosen day instead of keeping the current time of day.
                birthDate.clear();
                birthDate.set(year, month, dayOfMonth);
                inputBirthdate.setText(DateFormat.getDateInstance().format(birthDate.getTime()));
            }
        }, birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH));

        // The latest selectable moment is two days before now; opened at noon on the 10th, the 8th
        // is the last day that can be picked.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        datePicker.setTitle(R.string.hint_birthdate);
        datePicker.show();
    }

    @OnClick(R.id.input_gender)
    public void showGenderPicker() {
        final CharSequence[] items = getResources().getStringArray(R.array.sex_array);
        // A one-element array, since the anonymous listener can only write through an effectively
        // final local.
        final int[] picked = {gender};
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(items, gender, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept apart until OK, so a dismissed dialog leaves the gender and its
                        // label as they were.
                        picked[0] = which;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gender = picked[0];
                        inputGender.setText(items[gender]);
                    }
                })
                .setTitle(R.string.hint_gender)
                .show();
    }

    @OnClick(R.id.button_register)
    public void attemptRegister() {
        // Checks run in order and stop at the first failure: emptiness, email format, matching
        // emails, password length between PASSWORD_LENGTH_MIN and PASSWORD_LENGTH_MAX, then
        // matching passwords.
        if (InputHelper.checkEmptiness(inputs)
                && InputHelper.checkMailFormat(inputEmail)
                && InputHelper.checkEquality(inputEmail, inputEmailCheck, R.string.emails_dont_match)
                && InputHelper.checkLength(inputPassword, Constants.PASSWORD_LENGTH_MIN, Constants.PASSWORD_LENGTH_MAX, R.string.password_length_invalid)
                && InputHelper.checkEquality(inputPassword, inputPasswordCheck, R.string.passwords_dont_match)) {
            performRegister();
        }
    }

    private void performRegister() {
        // The attempt is tracked under a separate label when the screen was opened with Facebook
        // user data.
        if (fromFacebook)
            sendHit("login", "EMAIL_REGISTER", "TRYING__AFTER_FACEBOOK");
        else
            sendHit("login", "EMAIL_REGISTER", "TRYING");

        showLoading();

        // The server gets the birth date in SERVER_DATE_FORMAT, while the field shows the device's
        // default date format.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.SERVER_DATE_FORMAT);
        String formattedDate = sdf.format(birthDate.getTime());

        // Gender goes to the server as the string at the picked index in SERVER_SEX_ARRAY, not as
        // the label shown on screen.
        ManagerData
                .with(this)
                .emailRegister(
                        registerHandler,
                        inputName.getText().toString(),
                        inputSurname.getText().toString(),
                        Constants.SERVER_SEX_ARRAY[gender],
                        formattedDate,
                        inputEmail.getText().toString(),
                        inputPassword.getText().toString()
                );
    }

    private void showLoading() {
        loading = new ProgressDialog(this);
        loading.setMessage(getString(R.string.logging_in));
        // Not cancelable, so no second registration can start while one is pending. Both handler
        // paths dismiss it.
        loading.setCancelable(false);
        loading.show();
    }

    private ResponseHandler<String> registerHandler = new ResponseHandler<String>() {
        @Override
        public void onSuccess(String token) {
            loading.dismiss();
            if (fromFacebook)
                sendHit("login", "EMAIL_REGISTER", "SUCCESS__AFTER_FACEBOOK");
            else
                sendHit("login", "EMAIL_REGISTER", "SUCCESS");


            // Same result contract as EmailLogin, so ChooseLoginMethod logs in with the token on
            // RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra(Constants.LOGIN_REQUEST_RESULT, token));

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            EmailRegister.this.finish();
        }

        @Override
        public void onError(WSError error) {
            // The dialog is dismissed before the error is shown, and the form keeps its input so
            // the user can correct it and submit again.
            loading.dismiss();
            ErrorHandler.handle(EmailRegister.this, error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(EmailRegister.this, error.getMessage());
                }
            });
        }
    };


}
