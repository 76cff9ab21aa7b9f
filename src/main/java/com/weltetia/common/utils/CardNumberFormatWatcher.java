/*
 * Formats an EditText's content as it is typed into groups of four characters separated by three
 * spaces, capped at 25 characters. The three callbacks share state in order: beforeTextChanged
 * resets the buffer and counts spaces in the old text, onTextChanged copies in the new text and
 * flags a format pass, and afterTextChanged rebuilds the separators, places the cursor and
 * rewrites the field.
 */
package com.weltetia.common.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class CardNumberFormatWatcher implements TextWatcher {
    private StringBuffer buffer = new StringBuffer();
    int currentTextLength = 0;
    EditText editText;
    boolean isFormatting = false;
    TextFormatListener listener;
    int cursorPosition = 0;
    int lastCursorPosition = 0;
    int lastTextLength = 0;
    /**
     * Three spaces wide, which the insert offsets 4, 11, 18 and the cursor checks 7, 14, 21 depend
     * on.
     */
    String separator = "   ";
    int spaceCount = 0;

    public interface TextFormatListener {
        void onTextFormatted();
    }

    public CardNumberFormatWatcher(EditText editText, TextFormatListener textFormatListener) {
        this.editText = editText;
        this.listener = textFormatListener;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.currentTextLength = charSequence.length();
        this.buffer.append(charSequence.toString());
        // A change that leaves the length equal to lastTextLength, or arrives while a pass is
        // already flagged, clears the flag so afterTextChanged does nothing; otherwise the
        // listener is told before formatting runs.
        if (this.currentTextLength == this.lastTextLength || this.isFormatting) {
            this.isFormatting = false;
        } else {
            this.isFormatting = true;
            if (this.listener != null) {
                this.listener.onTextFormatted();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
        this.spaceCount = 0;
        for (int index = 0; index < charSequence.length(); index++) {
            if (charSequence.charAt(index) == ' ') {
                this.spaceCount++;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.isFormatting) {
            this.cursorPosition = this.editText.getSelectionEnd();
            int i = 0;
            int i2;
            // Strip all spaces from the new text
            while (true) {
                i2 = i;
                if (i2 >= this.buffer.length()) {
                    break;
                } else if (this.buffer.charAt(i2) == ' ') {
                    this.buffer.deleteCharAt(i2);
                } else {
                    i = i2 + 1;
                }
            }
            // Insert separators between the digit groups
            int separatorsAdded = 0;
            for (i2 = 0; i2 < this.buffer.length(); i2++) {
                // Indices are checked on the growing buffer, so digits end up at 0-3, 7-10, 14-17
                // and 21-24; a separator goes in only once a character follows it, e.g. "12345"
                // becomes "1234   5" while "1234" stays as is.
                if (i2 == 4 || i2 == 11 || i2 == 18) {
                    this.buffer.insert(i2, this.separator);
                    separatorsAdded++;
                }
            }
            // When the cursor moved left from just after a separator, it goes back three places:
            // in "1234   5678", backspace at 7 leaves the cursor at 6, and it is set to 4.
            if (!(this.lastCursorPosition <= 0 || this.lastCursorPosition <= this.cursorPosition || (this.lastCursorPosition != 7 && this.lastCursorPosition != 14 && this.lastCursorPosition != 21))) {
                this.cursorPosition = this.lastCursorPosition - 3;
            }
            // Moves the cursor past newly added separator spaces: typing a fifth digit after
            // "1234" gives spaceCount 0 and one separator, so cursor 5 becomes 5+3-0 = 8.
            if (separatorsAdded * 3 > this.spaceCount) {
                this.cursorPosition = (this.cursorPosition + (separatorsAdded * 3)) - this.spaceCount;
            }
            String formatted = this.buffer.toString();
            if (formatted != null) {
                String upperText = formatted.toUpperCase();
                if (upperText.length() > 25) {
                    upperText = upperText.substring(0, 25);
                }
                // lastCursorPosition starts at 0, so the first formatted change puts the cursor at
                // the end.
                if (this.cursorPosition > upperText.length() || this.lastCursorPosition == 0) {
                    this.cursorPosition = upperText.length();
                } else if (this.cursorPosition < 0) {
                    this.cursorPosition = 0;
                }
                this.lastCursorPosition = this.cursorPosition;
                // Detached while the text is replaced so these edits do not fire the callbacks
                // again.
                this.editText.removeTextChangedListener(this);
                this.editText.getText().clear();
                this.editText.append(upperText);
                Selection.setSelection(this.editText.getText(), this.cursorPosition);
                this.editText.addTextChangedListener(this);
                this.isFormatting = false;
            }
        }
    }
}
