package com.eldebex.custom.helpers;

import android.util.Patterns;
import android.widget.EditText;

import com.eldebex.custom.R;

import java.util.List;

/**
 * Form checks. Each marks the failing field with its error text, clears it otherwise, and
 * returns whether the check passed.
 */
public class InputHelper {

    /**
     * Marks every empty or blank field, so all of them show at once.
     */
    public static boolean checkEmptiness(List<? extends EditText> fields) {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= mark(field, !text(field).trim().isEmpty(), R.string.empty_input);
        }
        return filled;
    }

    public static boolean checkMailFormat(EditText field) {
        return mark(field, Patterns.EMAIL_ADDRESS.matcher(text(field)).matches(), R.string.invalid_mail);
    }

    /**
     * Marks the second field, the one that repeats the first.
     */
    public static boolean checkEquality(EditText field, EditText other, int messageRes) {
        return mark(other, text(field).equals(text(other)), messageRes);
    }

    /**
     * The length must lie between min and max, both included.
     */
    public static boolean checkLength(EditText field, int min, int max, int messageRes) {
        int length = text(field).length();
        return mark(field, length >= min && length <= max, messageRes);
    }

    private static String text(EditText field) {
        return field.getText().toString();
    }

    private static boolean mark(EditText field, boolean passed, int messageRes) {
        field.setError(passed ? null : field.getContext().getString(messageRes));
        return passed;
    }
}
