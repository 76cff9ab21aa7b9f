/*
 * Caps the phone field of IntFlightDetailActivity at 11 characters with no warning, unlike the
 * name watcher.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class PhoneLengthWatcher implements TextWatcher {
    final IntFlightDetailActivity activity;

    PhoneLengthWatcher(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // At 12 characters the final character is cut, leaving 11. The resulting setText calls
        // this watcher again, which sees 11 and stops. The cursor is then moved to the end because
        // setText leaves it at the start.
        if (s.length() > 11) {
            this.activity.phoneEdit.setText(s.subSequence(0, s.length() - 1));
            Editable editable = this.activity.phoneEdit.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
