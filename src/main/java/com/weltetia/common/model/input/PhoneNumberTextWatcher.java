/*
 * Reformats the whole field on every edit: afterTextChanged strips spaces, rebuilds the grouped
 * text, writes it back only when it differs, then hands the space-free text to the listener; a
 * flag stops the write-back from reformatting itself.
 */
package com.weltetia.common.model.input;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a phone number field with spaces after the given digit counts (3 and 7:
 * "138 1234 5678") and tells its listener the digits alone after each change.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public interface OnCompleteListener {
        void onComplete(Editable editable);
    }

    private final EditText editText;
    private final int[] spaces;
    private final OnCompleteListener listener;
    private boolean formatting;

    /**
     * Package-private, so outside callers go through attach, which also registers the watcher on
     * the field.
     */
    PhoneNumberTextWatcher(EditText editText, int[] spaces, OnCompleteListener listener) {
        this.editText = editText;
        this.spaces = spaces;
        this.listener = listener;
    }

    public static PhoneNumberTextWatcher attach(EditText editText, int[] spaces, OnCompleteListener listener) {
        PhoneNumberTextWatcher watcher = new PhoneNumberTextWatcher(editText, spaces, listener);
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // s.replace below fires this method again on the same Editable; the flag makes that nested
        // call return at once.
        if (formatting) {
            return;
        }
        // Only spaces are removed, so any other character stays and counts as a digit position.
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            for (int space : spaces) {
                // With {3, 7}, "1381234" becomes "138 1234"; index 7 has no effect until an eighth
                // digit exists, and an index listed twice inserts two spaces.
                if (i == space) {
                    grouped.append(' ');
                }
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            // A rewrite moves the cursor to the end, wherever the edit was made.
            editText.setSelection(s.length());
            formatting = false;
        }
        if (listener != null) {
            listener.onComplete(new SpannableStringBuilder(digits));
        }
    }
}
