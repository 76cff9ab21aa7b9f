/*
 * Watches the keyword text and shows the clean button only while there is text, hiding it
 * (View.GONE) as soon as the text is empty.
 */
package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class KeywordTextWatcher implements TextWatcher {
    final JshopSearchListActivity activity;

    KeywordTextWatcher(JshopSearchListActivity jshopSearchListActivity) {
        activity = jshopSearchListActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Tests the full new text passed in, so any change, whether typed, pasted or deleted,
        // updates the button.
        if (TextUtils.isEmpty(charSequence)) {
            activity.cleanButton.setVisibility(8);
        } else {
            activity.cleanButton.setVisibility(0);
        }
    }
}
