package com.weltetia.app.mall.shoppinggift;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from the greeting text: characters outside the Basic Multilingual Plane (surrogate
 * pairs) and the symbol blocks U+2600-U+27BF. Other input is kept as typed.
 */
final class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
            if (emoji && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!emoji && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept;
    }
}
