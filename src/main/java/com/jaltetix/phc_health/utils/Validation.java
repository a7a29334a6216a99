package com.jaltetix.phc_health.utils;

import android.widget.EditText;

/**
 * Field checks for the forms. A failed check sets the field's error; a passed check clears it.
 */
public class Validation {

    private static final String REQUIRED_MSG = "Required";

    // true when the field holds more than blanks
    public static boolean hasText(EditText editText) {

        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }

        return true;
    }

    // true for a plain decimal number such as "12", "12.5" or ".5"; a lone point or a sign is none
    public static boolean isNumber(String text) {
        return text.matches("\\d+\\.?\\d*|\\.\\d+");
    }

    // true when the field holds exactly length characters; an empty field passes only when not required
    public static boolean hasValidLength(EditText editText, int length, boolean required) {

        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (required && !hasText(editText)) return false;

        if (text.length() > 0 && text.length() != length) {
            editText.setError("Must be " + length + " characters");
            return false;
        }

        return true;
    }
}
