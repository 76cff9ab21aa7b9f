package com.weltetia.common.jdtravel.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Checks of the boarder forms' fields.
 */
public final class BoarderValidator {
    /** Letters (Latin or Chinese) and spaces, at least one letter. */
    private static final Pattern NAME = Pattern.compile("[A-Za-z\\u4e00-\\u9fa5 ]*[A-Za-z\\u4e00-\\u9fa5][A-Za-z\\u4e00-\\u9fa5 ]*");

    /**
     * A field holding only spaces counts as empty.
     */
    public static boolean isEmpty(TextView field) {
        return field == null || TextUtils.isEmpty(field.getText()) || field.getText().toString().trim().length() == 0;
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}
