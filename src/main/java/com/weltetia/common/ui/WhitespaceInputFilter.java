/*
 * Rejects any inserted text containing a whitespace character or a plus sign by returning an empty
 * replacement; otherwise it returns null, which keeps the text unchanged.
 */
package com.weltetia.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class WhitespaceInputFilter implements InputFilter {
    Pattern pattern;

    WhitespaceInputFilter() {
        pattern = Pattern.compile("[\\s+]", 66);
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // The matcher scans the whole source, not just the range from start to end.
        return pattern.matcher(source).find() ? "" : null;
    }
}
